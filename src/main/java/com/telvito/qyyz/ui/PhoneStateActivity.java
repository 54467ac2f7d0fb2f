/*
 * Asks for the phone-state permission and then closes, so starting this activity is enough to
 * raise the system prompt. It sets no layout, and when the permission is already held it finishes
 * at once.
 */
package com.telvito.qyyz.ui;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 电话状态权限（设置页 id 10 的行）：未授权时申请，有结果后关闭
 */
public class PhoneStateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            finish();
        } else {
            // Request code 1 is never checked afterwards, because any result ends the activity.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
