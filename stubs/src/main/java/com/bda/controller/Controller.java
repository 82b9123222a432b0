/*
 * A plain stand-in for the MOGA controller library and the controller device behind it, which no
 * registry serves. It holds only what MogaBridge calls, plus report* methods through which a host
 * or example plays the device: its connection, its product version, a key's action, an axis value.
 */
package com.bda.controller;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class Controller {
    public static final int STATE_CONNECTION = 1;
    public static final int STATE_CURRENT_PRODUCT_VERSION = 2;

    public static final int ACTION_DISCONNECTED = 0;
    public static final int ACTION_CONNECTED = 1;
    public static final int ACTION_VERSION_MOGA = 0;
    public static final int ACTION_VERSION_MOGAPRO = 1;
    public static final int ACTION_DOWN = KeyEvent.ACTION_DOWN;
    public static final int ACTION_UP = KeyEvent.ACTION_UP;

    public static final int KEYCODE_BUTTON_A = KeyEvent.KEYCODE_BUTTON_A;
    public static final int KEYCODE_BUTTON_B = KeyEvent.KEYCODE_BUTTON_B;
    public static final int KEYCODE_BUTTON_X = KeyEvent.KEYCODE_BUTTON_X;
    public static final int KEYCODE_BUTTON_Y = KeyEvent.KEYCODE_BUTTON_Y;
    public static final int KEYCODE_BUTTON_START = KeyEvent.KEYCODE_BUTTON_START;
    public static final int KEYCODE_DPAD_LEFT = KeyEvent.KEYCODE_DPAD_LEFT;
    public static final int KEYCODE_DPAD_RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;
    public static final int KEYCODE_DPAD_UP = KeyEvent.KEYCODE_DPAD_UP;
    public static final int KEYCODE_DPAD_DOWN = KeyEvent.KEYCODE_DPAD_DOWN;

    public static final int AXIS_X = MotionEvent.AXIS_X;
    public static final int AXIS_Y = MotionEvent.AXIS_Y;

    private static final Map<Context, Controller> sInstances = new WeakHashMap<>();

    private final Map<Integer, Integer> mStates = new HashMap<>();
    private final Map<Integer, Integer> mKeyActions = new HashMap<>();
    private final Map<Integer, Float> mAxisValues = new HashMap<>();
    private boolean mStarted = false;

    public static synchronized Controller getInstance(Context context) {
        return sInstances.computeIfAbsent(context, c -> new Controller());
    }

    public synchronized void init() {
        mStarted = true;
    }

    public synchronized void exit() {
        mStarted = false;
    }

    public synchronized int getState(int state) {
        return mStarted ? mStates.getOrDefault(state, 0) : 0;
    }

    public synchronized int getKeyCode(int keyCode) {
        return mStarted ? mKeyActions.getOrDefault(keyCode, ACTION_UP) : ACTION_UP;
    }

    public synchronized float getAxisValue(int axis) {
        return mStarted ? mAxisValues.getOrDefault(axis, 0f) : 0f;
    }

    public synchronized void reportState(int state, int value) {
        mStates.put(state, value);
    }

    public synchronized void reportKeyAction(int keyCode, int action) {
        mKeyActions.put(keyCode, action);
    }

    public synchronized void reportAxisValue(int axis, float value) {
        mAxisValues.put(axis, value);
    }
}
