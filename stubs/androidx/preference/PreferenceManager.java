// Stand-in for androidx.preference PreferenceManager: the settings file, data store and screen of a preference hierarchy.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class PreferenceManager {
    public final Context context;
    public String sharedPreferencesName;
    public SharedPreferences sharedPreferences;
    public PreferenceDataStore dataStore;
    public PreferenceScreen preferenceScreen;

    public PreferenceManager(Context context) {
        this.context = context;
        sharedPreferencesName = context.getPackageName() + "_preferences";
    }

    public SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) sharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    /** Builds the hierarchy of the preference XML resId into root (a new screen if null); each preference gets its initial value. */
    public PreferenceScreen inflateFromResource(Context ctx, int resId, PreferenceScreen root) {
        ArrayList<Preference> open = new ArrayList<>();
        try (XmlResourceParser parser = ctx.getResources().getXml(resId)) {
            for (int type; (type = parser.next()) != XmlPullParser.END_DOCUMENT; ) {
                if (type == XmlPullParser.END_TAG) open.remove(open.size() - 1);
                if (type != XmlPullParser.START_TAG) continue;
                if (open.isEmpty()) {
                    if (root == null) root = new PreferenceScreen(ctx, parser);
                    root.onAttachedToHierarchy(this);
                    open.add(root);
                    continue;
                }
                String name = parser.getName();
                Preference preference = (Preference) Class.forName(name.indexOf('.') < 0 ? "androidx.preference." + name : name)
                        .getConstructor(Context.class, AttributeSet.class).newInstance(ctx, parser);
                ((PreferenceGroup) open.get(open.size() - 1)).addPreference(preference);
                open.add(preference);
            }
        } catch (Exception e) {
            // Any failure surfaces as a RuntimeException here, where androidx throws
            // InflateException.
            throw new RuntimeException("Error inflating preferences", e);
        }
        return root;
    }
}
