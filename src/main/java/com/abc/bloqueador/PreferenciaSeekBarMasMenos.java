/*
 * A SeekBarPreference whose row also carries minus and plus image buttons, with ids menos and más.
 * On each bind, the buttons are wired to DecreaseClickListener and IncreaseClickListener, and each
 * listener is given this preference. The constructors only forward to the superclass.
 */
package com.abc.bloqueador;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SeekBarPreference;

import unnamed.DecreaseClickListener;
import unnamed.IncreaseClickListener;

/** <p>Barra de relleno seekbar con botones +/-. </p> */
public class PreferenciaSeekBarMasMenos extends SeekBarPreference {

    public PreferenciaSeekBarMasMenos( final Context context ) {

        super( context );
    }

    public PreferenciaSeekBarMasMenos( final Context context, final AttributeSet attrs ) {

        // Supplies android.R.attr.preferenceStyle as the default style attribute when the
        // preference is inflated from XML.
        super( context, attrs, android.R.attr.preferenceStyle );
    }

    public PreferenciaSeekBarMasMenos( final Context context, final AttributeSet attrs, final int defStyle ) {

        super( context, attrs, defStyle, 0 );
    }

    public PreferenciaSeekBarMasMenos( final Context context,
                                       @Nullable final AttributeSet attrs,
                                       final int defStyleAttr,
                                       final int defStyleRes )
    {
        super( context, attrs, defStyleAttr, defStyleRes );
    }

    // ----------------------------------------------------------------------------------------------

    @Override
    public final void onBindViewHolder( PreferenceViewHolder holder )
    {
        // The superclass binds the seek bar first; the buttons are then looked up in the same row
        // view.
        super.onBindViewHolder( holder );

        // The preference's layout must contain views with ids menos and más; otherwise
        // findViewById returns null and setting the listener fails.
        final ImageButton buttonMinus = (ImageButton) holder.findViewById( R.id.menos );
        final ImageButton buttonPlus = (ImageButton) holder.findViewById( R.id.más );

        // Listeners are set on every bind because a row view can be reused for another binding.
        buttonMinus.setOnClickListener( new DecreaseClickListener( this ) );
        buttonPlus.setOnClickListener( new IncreaseClickListener( this ) );
    }

}
