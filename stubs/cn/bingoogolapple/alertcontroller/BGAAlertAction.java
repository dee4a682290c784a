/* Stand-in for the BGAAlertController library (not served): a small working replacement of what this app calls. */
package cn.bingoogolapple.alertcontroller;

/** One button of a {@link BGAAlertController}: its title, its style and what a click does. */
public class BGAAlertAction {

    public enum AlertActionStyle {
        Default, Cancel
    }

    public interface Delegate {
        void onClick();
    }

    private final CharSequence title;
    private final AlertActionStyle style;
    private final Delegate delegate;

    public BGAAlertAction(CharSequence title, AlertActionStyle style, Delegate delegate) {
        this.title = title;
        this.style = style;
        this.delegate = delegate;
    }

    CharSequence getTitle() {
        return title;
    }

    AlertActionStyle getStyle() {
        return style;
    }

    Delegate getDelegate() {
        return delegate;
    }
}
