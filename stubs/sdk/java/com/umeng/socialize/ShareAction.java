/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which Maven Central does not serve.
 * Written from this app's calls only. The share board is a plain list dialog of the platforms and
 * custom buttons the app asks for; a tap goes to the app's board callback. share() reaches no
 * platform: it reports through the app's listener that the platform's app is not there, as the SDK
 * does when that app is absent, and nothing is shared.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardlistener;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.List;

/** Builds one share: either a board to choose from (open) or a direct share to one platform. */
public class ShareAction {
    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<String[]> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        for (SHARE_MEDIA p : platforms) {
            displayList.add(p);
        }
        return this;
    }

    /**
     * A custom board button. showWord and icon are resource names (a string and a drawable);
     * keyword comes back in SnsPlatform.mKeyword when it is tapped.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new String[]{showWord, keyword});
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    /** Shows the board: the display list first, then the custom buttons. */
    public void open() {
        final int count = displayList.size() + buttons.size();
        String[] labels = new String[count];
        for (int i = 0; i < displayList.size(); i++) {
            labels[i] = label(displayList.get(i));
        }
        for (int i = 0; i < buttons.size(); i++) {
            labels[displayList.size() + i] = resourceText(buttons.get(i)[0]);
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> {
                    if (boardListener == null) {
                        return;
                    }
                    if (which < displayList.size()) {
                        SHARE_MEDIA p = displayList.get(which);
                        boardListener.onclick(new SnsPlatform(p.name()), p);
                    } else {
                        boardListener.onclick(new SnsPlatform(buttons.get(which - displayList.size())[1]), null);
                    }
                })
                .show();
    }

    /** No platform app is reached: the listener hears that the platform's app is not there. */
    public void share() {
        if (platform == null || callback == null) {
            return;
        }
        callback.onStart(platform);
        callback.onError(platform, new Throwable("没有安装应用: " + platform + " (分享平台不可用)"));
    }

    private static String label(SHARE_MEDIA p) {
        switch (p) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            default:
                return p.name();
        }
    }

    /** The string resource of that name, or the name itself when the app has none. */
    private String resourceText(String name) {
        int id = activity.getResources().getIdentifier(name, "string", activity.getPackageName());
        return id != 0 ? activity.getString(id) : name;
    }
}
