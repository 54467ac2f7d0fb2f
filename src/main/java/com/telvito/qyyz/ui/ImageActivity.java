/*
 * Shows one remote image full-screen under a title, both taken from the intent extras "imgUrl" and
 * "title". onCreate finds the views, makes the status bar transparent and pads the root by its
 * height. Glide then loads the URL as a Bitmap into a custom target, which places it in the
 * ImageView once decoded.
 */
package com.telvito.qyyz.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.widget.plus.StatusBarPlus;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public class ImageActivity extends AppCompatActivity {
    public ImageView backButton;
    public ConstraintLayout rootLayout;
    public TextView titleView;
    public ImageView imageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        initView();
        // initView above must have run, or backButton would still be null here.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageActivity.this.onBackClicked(view);
            }
        });
        StatusBarPlus.setTransparent(this);
        // Because the status bar is now transparent, the top padding keeps the title bar from
        // drawing underneath it.
        this.rootLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        String imageUrl = getIntent().getStringExtra("imgUrl");
        String title = getIntent().getStringExtra("title");
        // An empty or absent title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
        // Glide.with(this) ties the request to this activity's lifecycle, so it is cancelled if
        // the screen is destroyed before the bitmap arrives.
        com.bumptech.glide.Glide.with(this).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                ImageActivity.this.imageView.setImageBitmap(resource);
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Assigns all four view fields; onCreate calls this right after setContentView and before
     * using any of them.
     */
    public final void initView() {
        this.rootLayout = findViewById(R.id.container_layout);
        this.backButton = findViewById(R.id.back);
        this.titleView = findViewById(R.id.tv_title);
        this.imageView = findViewById(R.id.image);
    }
}
