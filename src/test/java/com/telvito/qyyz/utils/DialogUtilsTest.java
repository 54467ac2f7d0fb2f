/*
 * Drives DialogUtils' confirm dialog and bottom list dialog inside a Robolectric activity and
 * checks which values each button hands to the callback. The dialogs are shown into the activity's
 * own window, so the tests look their views up in its decor view. A dialog counts as closed when
 * its button can no longer be found there. Every show and every click is followed by idling the
 * main looper, so that work the dialogs queue on the main thread has run before the lookups and
 * asserts.
 */
package com.telvito.qyyz.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** DialogUtils' confirm dialogs on the AnyLayer stand-in: each button reports its code and closes. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    /**
     * Codes handed to the confirm dialog's callback, in the order the buttons were pressed; both
     * dialogs of the first test add to it.
     */
    private final List<Integer> codes = new ArrayList<>();

    /**
     * Shows one confirm dialog whose callback records its code, and returns the decor view to
     * search. The callback returns Unit.INSTANCE because DialogUtils takes a Kotlin function that
     * returns Unit.
     */
    private View show(Activity activity) {
        new DialogUtils().showCancelConfirmDialog(activity, "删除订单", "确定删除？", "取消", "确定", code -> {
            codes.add(code);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getWindow().getDecorView();
    }

    @Test
    public void confirmReportsOneAndCancelReportsZeroThenTheDialogCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = show(activity);
        assertEquals("删除订单", ((TextView) root.findViewById(R.id.title)).getText().toString());
        root.findViewById(R.id.tv_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm button's view is gone from the decor view, so the dialog closed after
        // reporting.
        assertNull(root.findViewById(R.id.tv_enter));

        // A second dialog in the same activity, whose decor view is the same root as the first
        // one's.
        show(activity).findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm gave 1 and cancel gave 0, each exactly once, so closing a dialog does not report
        // a second code.
        assertEquals(List.of(1, 0), codes);
        assertNull(root.findViewById(R.id.tv_cancel));
    }

    @Test
    public void bottomListReportsThePickAloneAndTheCancelIconOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picks = new ArrayList<>();
        // Two rounds, each with a fresh bottom list: round 0 taps a row of the list, round 1 taps
        // the close icon.
        for (int i = 0; i < 2; i++) {
            new DialogUtils().showButtomList(activity, "拍照", (which, text) -> {
                picks.add(which + text);
                return Unit.INSTANCE;
            });
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.getWindow().getDecorView().findViewById(R.id.recycler_view);
            // Round 0 taps the tv_price view inside the second row (index 1); round 1 taps
            // iv_dismiss in the window instead.
            View tap = i == 0 ? list.getChildAt(1).findViewById(R.id.tv_price)
                    : activity.getWindow().getDecorView().findViewById(R.id.iv_dismiss);
            tap.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each entry is which + text: the row tap gave which 1 and that row's text, so 1 and
        // "从相册选择" make "1从相册选择"; the icon gave which -1 and adds no text, making "-1". Exactly two
        // entries prove each dialog called back once.
        assertEquals(List.of("1从相册选择", "-1"), picks);
    }
}
