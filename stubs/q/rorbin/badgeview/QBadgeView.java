/*
 * Stand-in for QBadgeView (q.rorbin.badgeview): no registry serves that package. Written from its
 * caller, MineFragment, which shows the unread customer-service count on a TextView.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A red number badge drawn over the top-right corner of its target: the badge sits in the
 * overlay of the target's parent and follows the target's layout. Hidden until it has a number.
 */
public class QBadgeView extends TextView {

    private View target;
    private int badgeNumber;

    public QBadgeView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        setVisibility(GONE);
    }

    /** The target must already be in a parent. */
    public QBadgeView bindTarget(View target) {
        this.target = target;
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
        place();
        return this;
    }

    /** Shows the number ("99+" above 99); 0 hides the badge. */
    public QBadgeView setBadgeNumber(int number) {
        badgeNumber = number;
        // A negative number shows its digits here; the library draws a bare dot for it.
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number == 0 ? GONE : VISIBLE);
        place();
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public void hide(boolean hide) {
        // Here the argument says whether to hide; the library's hide(boolean) always hides, the
        // argument choosing an animated exit.
        setVisibility(hide ? GONE : VISIBLE);
    }

    /** Overlay views are not laid out by their parent, so the badge sizes and places itself. */
    private void place() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        layout(target.getRight() - width, target.getTop(), target.getRight(), target.getTop() + height);
    }
}
