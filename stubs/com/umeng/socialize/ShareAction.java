package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Stand-in for Umeng share's ShareAction (the share SDK and the apps that shares go to are not
 * here): a share goes to the platform's app when the platform was given keys and its app is
 * installed, else it ends in onError; open shows a board listing the display list.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMWeb web;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        this.image = null;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        this.web = null;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the board on the activity; choosing an entry closes it and shares to that platform. */
    public void open(final ShareBoardConfig config) {
        LinearLayout board = new LinearLayout(activity);
        board.setOrientation(LinearLayout.VERTICAL);
        board.setBackgroundColor(Color.WHITE);
        final PopupWindow popup = new PopupWindow(board, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (final SHARE_MEDIA media : displayList) {
            TextView entry = new TextView(activity);
            entry.setText(media.name());
            entry.setTextColor(Color.BLACK);
            entry.setPadding(48, 32, 48, 32);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.dismiss();
                    setPlatform(media).share();
                }
            });
            board.addView(entry);
        }
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (config.getOnDismissListener() != null) {
                    config.getOnDismissListener().onDismiss();
                }
            }
        });
        Log.i("UMShare", "board: " + Arrays.toString(displayList));
        popup.showAtLocation(activity.getWindow().getDecorView(), config.getShareboardPosition(), 0, 0);
    }

    /** Starts the platform's app with the link or the image; a missing app fails as NameNotFoundException. */
    public void share() {
        listener.onStart(platform);
        try {
            if (!PlatformConfig.keys.containsKey(platform)) {
                throw new IllegalStateException(platform + " was given no keys");
            }
            activity.getPackageManager().getPackageInfo(platform.packageName, 0);
            // Shares go out as a plain ACTION_SEND intent to the platform's package, not through
            // the platform's own SDK as in Umeng's share library.
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.packageName);
            if (image != null) {
                File file = new File(activity.getCacheDir(), "share." + image.compressFormat.name().toLowerCase());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(image.getBytes());
                }
                intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            } else {
                intent.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                        .putExtra(Intent.EXTRA_TEXT, web.getDescription() == null ? web.getUrl()
                                : web.getDescription() + " " + web.getUrl());
            }
            activity.startActivity(intent);
            Log.i("UMShare", "shared to " + platform + ": " + intent);
        } catch (Exception e) {
            Log.e("UMShare", "share to " + platform + " failed: " + e);
            listener.onError(platform, e);
            return;
        }
        // onResult fires as soon as the target app has been started; Umeng's ShareAction reports
        // only after the platform answers, and it can report onCancel, which nothing here ever
        // calls.
        listener.onResult(platform);
    }
}
