package unnamed;

// The same helper as WidgetViews under the name AppWidget1a/1b use.
public class WidgetViewBuilder extends WidgetViews {
}
