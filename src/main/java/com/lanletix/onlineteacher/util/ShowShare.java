package com.lanletix.onlineteacher.util;

import android.content.Context;
import android.content.Intent;

public class ShowShare {
    /**
     * Opens the system share sheet with the title as subject and "title url" as text.
     */
    public static void showShare(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        Intent chooser = Intent.createChooser(intent, title);
        context.startActivity(chooser);
    }
}
