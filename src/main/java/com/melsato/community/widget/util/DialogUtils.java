/*
 * Shows a PasswordInputDialog with the given title and subtitle and forwards the entered value to
 * the caller's Callback. The dialog is returned either way, so the caller can keep or dismiss it.
 */
package com.melsato.community.widget.util;

import android.app.Dialog;
import android.content.Context;

import com.melsato.community.dialog.PasswordInputDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DialogUtils {

  private static ExecutorService executor = Executors.newCachedThreadPool();

  public static Dialog showDialog(Context context, String title, String body,
      Callback<String> callback) {
    PasswordInputDialog passwordInputDialog = new PasswordInputDialog(context);
    passwordInputDialog.setTitleText(title);
    passwordInputDialog.setSubtitle(body);
    // Adapts the dialog's password listener to the generic Callback.
    passwordInputDialog.setPasswordListener(value -> callback.apply(value));
    // Any exception thrown by show() is caught and ignored, and the dialog is still returned.
    try {
      passwordInputDialog.show();
    } catch (Exception e) {
    }
    return passwordInputDialog;
  }

  public interface Callback<T> {
    void apply(T value);
  }
}
