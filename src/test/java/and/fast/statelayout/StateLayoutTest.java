/*
 * Robolectric tests of StateLayout's state views. showState sets a state's message and shows that
 * state, setState switches state without touching any message, and refreshChildVisibility returns
 * to the content. A tap on the failure view shows loading, and the retry listener runs only once
 * the main looper advances. A state number the layout does not know must throw.
 */
package and.fast.statelayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateLayoutTest {

    @Test
    public void showsOneStateAtATimeOverTheContent() {
        StateLayout layout = new StateLayout(RuntimeEnvironment.getApplication());
        View content = new View(layout.getContext());
        layout.addView(content);

        layout.showState(StateLayout.STATE_EMPTY, "没有比赛");
        // The state view is found through its text's id, and its parent is the view whose
        // visibility the assertions read.
        TextView title = layout.findViewById(R.id.tv_empty_title);
        View empty = (View) title.getParent();
        assertEquals("没有比赛", title.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Switching to loading must hide the empty view and show the progress view's parent.
        layout.setState(StateLayout.STATE_LOADING);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, ((View) layout.findViewById(R.id.progress).getParent()).getVisibility());

        // Back to the content: every state view that was added goes.
        layout.refreshChildVisibility();
        // The content added before any state must be visible again, and the loading view must be
        // gone.
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, ((View) layout.findViewById(R.id.progress).getParent()).getVisibility());
    }

    @Test
    public void failureTapShowsLoadingThenRetries() {
        StateLayout layout = new StateLayout(RuntimeEnvironment.getApplication());
        AtomicInteger retries = new AtomicInteger();
        layout.showState(StateLayout.STATE_FAILURE, "网络错误");
        // The listener is set after the failure state is already shown, and the later tap is still
        // expected to reach it.
        layout.setOnAnewRequestNetworkListener(retries::incrementAndGet);
        TextView message = layout.findViewById(R.id.tv_failure_message);
        assertEquals("网络错误", message.getText().toString());

        // The tap goes to the state container. Right after it, the failure view is gone and no
        // retry has run, so the retry must be posted on the main looper with a delay.
        layout.findViewById(R.id.layout_state_container).performClick();
        assertEquals(View.GONE, ((View) message.getParent()).getVisibility());
        assertEquals(0, retries.get());
        // Advancing the paused main looper by one second must run the posted retry exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, retries.get());
    }

    @Test
    public void eachStateKeepsItsOwnMessageWhileHidden() {
        StateLayout layout = new StateLayout(RuntimeEnvironment.getApplication());
        // Showing the failure state after the empty one must not overwrite the empty title,
        // because each state keeps its own text.
        layout.showState(StateLayout.STATE_EMPTY, "没有比赛");
        layout.showState(StateLayout.STATE_FAILURE, "网络错误");
        layout.setState(StateLayout.STATE_EMPTY);
        assertEquals("没有比赛", ((TextView) layout.findViewById(R.id.tv_empty_title)).getText().toString());

        // Changing the hidden empty message must leave the failure message as it was.
        layout.showState(StateLayout.STATE_EMPTY, "没有资讯");
        layout.setState(StateLayout.STATE_FAILURE);
        assertEquals("网络错误", ((TextView) layout.findViewById(R.id.tv_failure_message)).getText().toString());
    }

    /**
     * An unknown state such as 99 must raise IllegalStateException.
     */
    @Test(expected = IllegalStateException.class)
    public void unknownStateThrows() {
        new StateLayout(RuntimeEnvironment.getApplication()).setState(99);
    }
}
