/*
 * Defers calls to a delegate held in field a that may not exist yet: each entry point either runs
 * its callback on the delegate at once, or queues it in c, merges saved state into b and asks the
 * subclass for the delegate through the abstract a(n), passing the shared callback d. Until the
 * delegate arrives, a(LayoutInflater, ...) shows the fallback panel from b(FrameLayout), and c, d
 * and e trim the queue instead of forwarding.
 */
package com.google.android.gms.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

public abstract class b_2 {
  a_2 a;
  private final n d = new c_2(this);
  Bundle b;
  LinkedList c;

  public static void b(FrameLayout layout) {
    Context context = layout.getContext();
    // One code drives both the message and the optional button, and the same code goes to the
    // click listener g.
    int errorCode = com.google.android.gms.common.f.a(context);
    String message = com.google.android.gms.common.f.b(context, errorCode);
    String buttonText = com.google.android.gms.common.f.c(context, errorCode);
    LinearLayout container = new LinearLayout(layout.getContext());
    // Orientation 1 is vertical; -2 is WRAP_CONTENT for width and height.
    container.setOrientation(1);
    container.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
    layout.addView(container);
    TextView messageView = new TextView(layout.getContext());
    messageView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
    messageView.setText(message);
    container.addView(messageView);
    if(buttonText != null) {
      Button button = new Button(context);
      button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
      button.setText(buttonText);
      container.addView(button);
      button.setOnClickListener(new g(context, errorCode));
    }
  }

  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FrameLayout layout = new FrameLayout(inflater.getContext());
    this.a(savedInstanceState, new f(this, layout, inflater, container, savedInstanceState));
    // No delegate yet means the f callback was only queued, so the fallback panel fills the layout
    // meanwhile.
    if(this.a == null) {
      this.a(layout);
    }

    return layout;
  }

  public a_2 a() {
    return this.a;
  }

  public void a(Activity activity, Bundle attributes, Bundle savedInstanceState) {
    this.a(savedInstanceState, new d(this, activity, attributes, savedInstanceState));
  }

  public void a(Bundle savedInstanceState) {
    this.a(savedInstanceState, new e(this, savedInstanceState));
  }

  protected abstract void a(n callback);

  protected void a(FrameLayout layout) {
    b(layout);
  }

  public void b() {
    this.a(null, new h(this));
  }

  public void b(Bundle outState) {
    if(this.a != null) {
      this.a.b(outState);
    } else if(this.b != null) {
      outState.putAll(this.b);
    }

  }

  public void c() {
    if(this.a != null) {
      this.a.b();
    } else {
      // Trims queued callbacks of level 5 and up; d() uses 2 and e() uses 1.
      this.a(5);
    }

  }

  public void d() {
    if(this.a != null) {
      this.a.c();
    } else {
      this.a(2);
    }

  }

  public void e() {
    if(this.a != null) {
      this.a.d();
    } else {
      this.a(1);
    }

  }

  public void f() {
    if(this.a != null) {
      this.a.e();
    }

  }

  // Runs the callback at once if the delegate exists, else queues it and asks for the delegate.
  private void a(Bundle savedInstanceState, i callback) {
    if(this.a != null) {
      callback.a(this.a);
    } else {
      if(this.c == null) {
        this.c = new LinkedList();
      }

      this.c.add(callback);
      if(savedInstanceState != null) {
        if(this.b == null) {
          // Cloned the first time so that later putAll merges write into b rather than into the
          // caller's bundle.
          this.b = (Bundle)savedInstanceState.clone();
        } else {
          this.b.putAll(savedInstanceState);
        }
      }

      this.a(this.d);
    }

  }

  // Drops queued callbacks from the end while their level is at least the given one.
  private void a(int level) {
    // Example: queued levels 1, 2, 5 with level 2 remove 5, then 2, and keep 1; the scan stops at
    // the first lower level from the end.
    while(!this.c.isEmpty() && ((i)this.c.getLast()).a() >= level) {
      this.c.removeLast();
    }

  }
}
