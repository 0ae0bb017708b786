/*
 * Builds and shows AlertDialogs and routes each button or row tap to the caller's listener.
 * showList backs the three list variants, which differ only in where the title comes from and the
 * offset added to a tapped row's index. The confirmation dialogs cannot be cancelled, so only a
 * button closes them.
 */
package net.renvonia.haoyixue.ecp.android.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/** The app's dialogs: confirmations, the update notice and lists to choose from. */
public class DialogUtil {

    public interface ClickListener {
        void confirm(Dialog dialog);

        void cancel(Dialog dialog);
    }

    public interface Update {
        void confirm(DialogInterface dialog);

        void cancel(DialogInterface dialog);
    }

    public interface DialogParamListener {
        void positionClick(Dialog dialog, int position);

        void cancelClick(Dialog dialog);
    }

    /**
     * A confirmation with two buttons: the left text calls listener.confirm, the right text
     * listener.cancel; the listener closes the dialog.
     */
    public static void showAlterDialog(Context context, String message, String leftText, String rightText,
                                       final ClickListener listener) {
        // setCancelable(false) means the back key and taps outside do not dismiss the dialog, so
        // one of the two callbacks always ends it.
        final AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message).setCancelable(false).create();
        // The left text goes on the negative button but calls confirm, which is the reverse of how
        // showChooseDialog pairs its buttons.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, leftText, (d, w) -> listener.confirm(dialog));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, rightText, (d, w) -> listener.cancel(dialog));
        dialog.show();
    }

    /** 确定 calls listener.confirm, 取消 listener.cancel. */
    public static void showChooseDialog(Context context, String message, final ClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message).setCancelable(false).create();
        // Here the buttons keep their usual meaning: the negative 取消 calls cancel and the positive
        // 确定 calls confirm.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (d, w) -> listener.cancel(dialog));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (d, w) -> listener.confirm(dialog));
        dialog.show();
    }

    public static void showUpdateDialog(Context context, String info, final Update update) {
        // This builder keeps the default cancelable setting, so back or an outside tap can close
        // the dialog without calling either update callback.
        new AlertDialog.Builder(context)
                .setMessage(info)
                .setNegativeButton("取消", (d, w) -> update.cancel(d))
                .setPositiveButton("确定", (d, w) -> update.confirm(d))
                .show();
    }

    /** A list whose first entry is its title; a row reports its index in the whole list. */
    public static void showVerticalVariableParameterlogins(Context context, List<String> items,
                                                           DialogParamListener listener) {
        // Offset 1 keeps indices relative to the whole list. For ["T","a","b"], tapping "a" (row
        // 0) reports position 1. An empty list throws on get(0).
        showList(context, items.get(0), items.subList(1, items.size()), 1, listener);
    }

    public static void showVerticalVariableParameterdomin(Context context, String title, List<String> items,
                                                          DialogParamListener listener) {
        showList(context, title, items, 0, listener);
    }

    public static void showVerticalVariableParameter(Context context, List<String> items,
                                                     DialogParamListener listener) {
        // A null title shows the list with no title bar.
        showList(context, null, items, 0, listener);
    }

    private static void showList(Context context, String title, List<String> items, final int offset,
                                 final DialogParamListener listener) {
        // The one-element array lets the click lambdas reach the dialog, which is assigned only
        // after the builder creates it. Taps come after show, so dialog[0] is already set by then.
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), (d, which) -> listener.positionClick(dialog[0], which + offset))
                .setNegativeButton("取消", (d, w) -> listener.cancelClick(dialog[0]))
                .create();
        dialog[0].show();
    }
}
