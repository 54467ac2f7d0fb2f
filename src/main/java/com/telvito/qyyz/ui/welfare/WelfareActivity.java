/*
 * Hosts WelfareFragment in fl_container under a transparent status bar, padding the root layout by
 * the status bar height so content is not drawn beneath it. The back icon closes the screen, and
 * the fragment is added only on a fresh start.
 */
package com.telvito.qyyz.ui.welfare;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.BarUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.widget.plus.StatusBarPlus;

public class WelfareActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
        ConstraintLayout layout =findViewById(R.id.layout);
        layout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState != null) return;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        WelfareFragment welfareFragment = new WelfareFragment();
        FragmentTransaction fragmentTransaction= supportFragmentManager.beginTransaction()
                .add(R.id.fl_container,welfareFragment);
        // If commit throws, the same transaction goes through commitAllowingStateLoss. That allows
        // the change even after state has been saved, but the change is then not kept if the
        // activity is restored.
        try {
            fragmentTransaction.commit();
        }catch (Exception e){
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void onBackClicked(View view){
        finish();
    }



}
