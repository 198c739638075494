/*
 * Copies non-empty text to the system clipboard and shows a short "copy succeeded" toast; null or
 * empty text does nothing and shows no toast.
 */
package com.lanletix.onlineteacher.util;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class CopyUtil {
    public static void copyTextView(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            Log.i("result", "---showCopy---");
            ClipboardManager myClipboard;
            // This is the older text ClipboardManager, whose setText takes plain text.
            myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            myClipboard.setText(text);
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }
}
