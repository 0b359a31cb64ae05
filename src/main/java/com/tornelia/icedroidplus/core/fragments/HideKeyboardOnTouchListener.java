package com.tornelia.icedroidplus.core.fragments;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Any touch on the root view hides the soft keyboard.
 */
class HideKeyboardOnTouchListener implements View.OnTouchListener
{
    final BaseIceFragment fragment;

    HideKeyboardOnTouchListener(BaseIceFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        InputMethodManager imm = (InputMethodManager)fragment.
                context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(fragment.rootView.getWindowToken(), 0);
        // Returning true consumes the event, so the root view's own touch handling does not run.
        return true;
    }
}
