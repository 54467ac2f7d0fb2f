/*
 * Task center screen with a 4-column grid of chess cells and a list of tasks, both filled from one
 * request. Tapping a cell claims its award, and tapping a finished task plays it. Each successful
 * action calls onReload, which fetches the whole activity again and replaces both lists. onResume
 * also reloads, so the data is current on first display and on every return. All requests go
 * through mPresenter.addObservable.
 */
package com.telvito.qyyz.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.entity.ChessAwardEntity;
import com.telvito.qyyz.entity.MhChessCombinationVoEntity;
import com.telvito.qyyz.ui.adapter.GridTaskAdapter;
import com.telvito.qyyz.ui.adapter.ListTaskAdapter;

import api.ApiServiceImpl;
import api.SuccessObserver;
import kotlin.Unit;

/**
 * 任务中心：棋盘格（可领的格子领奖）和任务列表（已完成待解锁的任务去解锁，其余先去完成）
 */
public class TaskCenterActivity extends BaseActivity<BasePresenter> {
    /**
     * Read once when the activity object is constructed, so App must already be initialized before
     * this activity is created.
     */
    private final ApiServiceImpl dataManager = App.getInstance().getDataManager();
    public GridTaskAdapter chessAdapter;
    public ListTaskAdapter taskAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initEvents() {
        findViewById(R.id.close_button).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_action)).setText(R.string.task_center);
        // Both adapters take Kotlin function types, so each lambda has to return Unit.INSTANCE.
        chessAdapter = new GridTaskAdapter(award -> {
            getChessAward(award);
            return Unit.INSTANCE;
        });
        RecyclerView rvChess = findViewById(R.id.rv_chess);
        rvChess.setLayoutManager(new GridLayoutManager(this, 4));
        rvChess.setAdapter(chessAdapter);
        // the adapter reports every tap; only a finished task can be played
        taskAdapter = new ListTaskAdapter(task -> {
            if (task.getFinishType() == 1) {
                playChess(task);
            }
            return Unit.INSTANCE;
        });
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(taskAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // also after coming back from a task's page
        onReload();
    }

    @Override
    public void onReload() {
        // One entity carries both lists, so the grid and the task list are always replaced
        // together.
        mPresenter.addObservable(dataManager.selectChessActivityVo(), new SuccessObserver<MhChessCombinationVoEntity>(this, true) {
            @Override
            public void onSuccess(MhChessCombinationVoEntity entity) {
                chessAdapter.setList(entity.getMhPlayChessAndAwardVoList());
                taskAdapter.setList(entity.getActivityTaskVoList());
            }
        });
    }

    private void playChess(MhChessCombinationVoEntity.ActivityTaskVoListDTO task) {
        mPresenter.addObservable(dataManager.playChess(task), new SuccessObserver<String>(this, 1) {
            @Override
            public void onSuccess(String message) {
                // Shows the message text returned by the server, then reloads so the task and the
                // grid show the result of the play.
                toast(message);
                onReload();
            }
        });
    }

    private void getChessAward(MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO award) {
        mPresenter.addObservable(dataManager.getChessAward(award), new SuccessObserver<ChessAwardEntity>(this, 1) {
            @Override
            public void onSuccess(ChessAwardEntity entity) {
                toast("领取成功");
                // Reloads so the claimed cell shows its new state from the server.
                onReload();
            }
        });
    }
}
