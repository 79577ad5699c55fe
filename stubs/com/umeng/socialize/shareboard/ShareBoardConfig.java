package com.umeng.socialize.shareboard;

import android.view.Gravity;
import android.widget.PopupWindow;

/** Stand-in for Umeng share's ShareBoardConfig (the share SDK is not here): where the board shows, and what runs when it closes. */
public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = Gravity.BOTTOM;
    private int position = Gravity.CENTER;
    private PopupWindow.OnDismissListener onDismissListener;

    public int getShareboardPosition() {
        return position;
    }

    public void setShareboardPostion(int position) {
        this.position = position;
    }

    /** The board here is a single list, with no page indicator to show or hide. */
    public void setIndicatorVisibility(boolean visible) {
    }

    public PopupWindow.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
