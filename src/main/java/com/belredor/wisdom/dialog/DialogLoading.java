/*
 * Shows a loading spinner: a dialog in the DialogLoading style whose only content is a centered
 * icon spun by the rotate_repeat animation. onCreate builds the view and the animation, and show
 * starts the spin once the window exists. Back hides the dialog rather than dismissing it.
 */
package com.belredor.wisdom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belredor.wisdom.R;

public class DialogLoading extends Dialog {
    Context context;
    Animation anim;
    ImageView vLoading;

    public DialogLoading(Context context) {
        // 自定义一个Dialog的样式
        super(context, R.style.DialogLoading);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 去除默认标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(-1);
        // Window features are requested before super.onCreate and addContentView, since they
        // cannot be requested after content is added.
        super.onCreate(savedInstanceState);
        // 获取Dialog的动画对象
        anim = AnimationUtils.loadAnimation(getContext(),
                R.anim.rotate_repeat);
        // A linear interpolator keeps the spin at a constant speed instead of easing at each
        // cycle.
        anim.setInterpolator(new LinearInterpolator());
        // 设置默认显示属性
        vLoading = new ImageView(context);
        vLoading.setImageResource(R.drawable.loading_icon);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addContentView(vLoading, lp);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // hide keeps the dialog created, so a later show reuses the same view without running
            // onCreate again.
            hide();
            result = true;
        }
        return result;
    }

    @Override
    public void show() {
        // On the first show, super.show runs onCreate, so vLoading and anim exist only after this
        // call.
        super.show();
        // 开启动画
        vLoading.startAnimation(anim);
    }

}
