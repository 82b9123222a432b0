package com.dalrivia.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bda.controller.Controller;

import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MogaBridgeTest {
    private ActivityController<Activity> activityController;
    private Activity activity;
    private Controller controller;

    @Before
    public void setUp() {
        activityController = Robolectric.buildActivity(Activity.class).setup();
        activity = activityController.get();
        controller = Controller.getInstance(activity);
    }

    @Test
    public void startsTheControllerAndPassesItsConnectionThrough() {
        // The stand-in reports nothing until init(), so a bridge that skipped it would read disconnected.
        controller.reportState(Controller.STATE_CONNECTION, Controller.ACTION_CONNECTED);
        MogaBridge bridge = new MogaBridge(activity);
        assertEquals(Controller.ACTION_CONNECTED, bridge.getControllerState());

        controller.reportState(Controller.STATE_CONNECTION, Controller.ACTION_DISCONNECTED);
        // The same bridge reads the new value, so the test requires the state to be read on each
        // call, not captured at construction.
        assertEquals(Controller.ACTION_DISCONNECTED, bridge.getControllerState());

        // Destroying the activity releases the controller, which then reports nothing.
        controller.reportState(Controller.STATE_CONNECTION, Controller.ACTION_CONNECTED);
        activityController.destroy();
        assertEquals(Controller.ACTION_DISCONNECTED, bridge.getControllerState());
    }

    @Test
    public void isProVersionOnlyForTheProProduct() {
        MogaBridge bridge = new MogaBridge(activity);
        controller.reportState(Controller.STATE_CURRENT_PRODUCT_VERSION, Controller.ACTION_VERSION_MOGAPRO);
        assertEquals(1, bridge.isProVersion());
        controller.reportState(Controller.STATE_CURRENT_PRODUCT_VERSION, Controller.ACTION_VERSION_MOGA);
        assertEquals(0, bridge.isProVersion());
    }

    private int[] buttons(MogaBridge bridge) {
        return new int[] {bridge.getButtonActionA(), bridge.getButtonActionB(), bridge.getButtonActionX(),
                bridge.getButtonActionY(), bridge.getButtonActionStart()};
    }

    private int[] dpad(MogaBridge bridge) {
        return new int[] {bridge.getDpadActionLeft(), bridge.getDpadActionRight(), bridge.getDpadActionUp(),
                bridge.getDpadActionDown()};
    }

    // Presses each key in turn and checks that only its own getter, at the same index, reads down.
    private void assertEachKeyOnItsOwnGetter(MogaBridge bridge, int[] keyCodes,
            Function<MogaBridge, int[]> getters) {
        for (int pressed = 0; pressed < keyCodes.length; pressed++) {
            controller.reportKeyAction(keyCodes[pressed], Controller.ACTION_DOWN);
            int[] actions = getters.apply(bridge);
            for (int i = 0; i < keyCodes.length; i++) {
                assertEquals("key " + pressed + ", getter " + i,
                        i == pressed ? Controller.ACTION_DOWN : Controller.ACTION_UP, actions[i]);
            }
            // This release restores all-up before the next key. Without it, earlier keys would
            // still read down and every later check would fail.
            controller.reportKeyAction(keyCodes[pressed], Controller.ACTION_UP);
        }
    }

    @Test
    public void eachButtonReadsItsOwnKey() {
        assertEachKeyOnItsOwnGetter(new MogaBridge(activity), new int[] {Controller.KEYCODE_BUTTON_A,
                Controller.KEYCODE_BUTTON_B, Controller.KEYCODE_BUTTON_X, Controller.KEYCODE_BUTTON_Y,
                Controller.KEYCODE_BUTTON_START}, this::buttons);
    }

    @Test
    public void eachDpadDirectionReadsItsOwnKey() {
        assertEachKeyOnItsOwnGetter(new MogaBridge(activity), new int[] {Controller.KEYCODE_DPAD_LEFT,
                Controller.KEYCODE_DPAD_RIGHT, Controller.KEYCODE_DPAD_UP, Controller.KEYCODE_DPAD_DOWN}, this::dpad);
    }

    @Test
    public void stickGivesEachAxis() {
        MogaBridge bridge = new MogaBridge(activity);
        controller.reportAxisValue(Controller.AXIS_X, 0.25f);
        controller.reportAxisValue(Controller.AXIS_Y, -0.75f);
        // The two axes get different magnitudes and signs, so a swapped axis or a dropped sign
        // fails. Both values are exact in binary float, so a delta of 0 works.
        assertEquals(0.25f, bridge.getAnalogValueX(), 0f);
        assertEquals(-0.75f, bridge.getAnalogValueY(), 0f);
    }
}
