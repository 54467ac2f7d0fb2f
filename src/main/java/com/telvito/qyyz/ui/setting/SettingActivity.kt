/*
 * Shows the settings screen as a list of rows, handles logout, and keeps the notification switch
 * in step with both the system notification setting and the app's saved push preference.
 * initEvents builds the rows in a fixed order and asks the presenter for config, which comes back
 * through loadConfig to fill in the hotline row. onResume rewrites rows 0 and 2 by position, so
 * those positions must match the order built in initEvents. Turning notifications on may go
 * through an EasyPermissions request with code 1234, whose result arrives in onPermissionsGranted
 * or onPermissionsDenied.
 */
package com.telvito.qyyz.ui.setting

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import app.presenter.SettingPresenter
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.NoteContract
import com.telvito.qyyz.entity.CouponEntity
import com.telvito.qyyz.entity.OpenBoxShowGoods
import com.telvito.qyyz.entity.Paging
import com.telvito.qyyz.entity.SettingEntity
import com.telvito.qyyz.entity.response.ConfigEntity
import com.telvito.qyyz.entity.response.PaymentEntity
import com.telvito.qyyz.ui.adapter.SettingActivityAdapter
import app.dialog.CacheUtils
import app.dialog.LogoutEvent
import app.dialog.PermissionUtils
import app.storage.AppPrefs
import app.storage.UserSession
import eventbus.EventBusHelper
import per.goweii.anylayer.AnyLayer
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class SettingActivity : BaseActivity<SettingPresenter?>(),
    NoteContract.View {
    /**
     * 返回、退出登录
     */
    @OnClick(R.id.ll_back, R.id.btn_logout, R.id.tv_hotline)
    fun onViewClicked(view: View) {
        // Only the back and logout ids are handled; a tv_hotline click does nothing in this
        // method.
        when (view.id) {
            R.id.ll_back -> finish()
            R.id.btn_logout -> {
                // The logout event is posted before the session is cleared, and the screen closes
                // last.
                EventBusHelper.getDefault().post(LogoutEvent())
                UserSession.getInstance().logout()
                finish()
            }


        }
    }

    private var adapter: SettingActivityAdapter? = null
    /**
     * Holds views already found by getCachedView, keyed by view id.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    override fun getLayoutId() = R.layout.activity_setting

    override fun initEvents() {
        // The switch shows on only when system notifications are allowed and the saved push
        // preference is on. For example, system allowed but preference off gives a switch that
        // shows off.
        val notificationEnabled = PermissionUtils.isNotificationEnabled(this)
        val settingEntities = ArrayList<SettingEntity>()
        (getCachedView(R.id.rv_list) as RecyclerView).layoutManager = LinearLayoutManager(this)
        // The first row's subtitle is the nickname, or the user name when the nickname is empty.
        // onResume repeats this rule.
        settingEntities.add(SettingEntity(0,getString(R.string.user_info), if (TextUtils.isEmpty(UserSession.getInstance().loginEntity.nickName))
                UserSession.getInstance().loginEntity.userName else UserSession.getInstance().loginEntity.nickName,true))
        settingEntities.add(SettingEntity(1,getString(R.string.phone),UserSession.getInstance().loginEntity.phone ,false))
        val isSwitchOn = notificationEnabled && AppPrefs.isPushEnabled()
        // This notification row must stay third in the list (index 2), because the toggle callback
        // and onResume change it by position, not by its id 9.
        settingEntities.add(SettingEntity(9, "消息设置", "接受新消息提醒", isSwitchOn))
        settingEntities.add(SettingEntity(2, getString(R.string.account_security_subTitle), getString(R.string.setting), true))
        settingEntities.add(SettingEntity(7, getString(R.string.refund_return), getString(R.string.setting), true))
        settingEntities.add(SettingEntity(3, getString(R.string.protocol), getString(R.string.protocolSubTitle), true))
        settingEntities.add(SettingEntity(4, getString(R.string.privacy_policy), getString(R.string.privacy_policySubTitle), true))
        settingEntities.add(SettingEntity(5, getString(R.string.cache), CacheUtils.getCacheSize(this), true))
        settingEntities.add(SettingEntity(6, getString(R.string.cur_version), "1.3.5", false))
        settingEntities.add(SettingEntity(8, getString(R.string.hotLineTitle), getString(R.string.hotLineSubTitle), true))
        // A callback with checked true turns push off. Otherwise push is turned on directly if
        // system notifications are allowed, or the permission request is started first. In both
        // direct cases the switch is worked out again from the same two conditions and row 2 is
        // redrawn.
        adapter = SettingActivityAdapter { entity, checked ->
            if (checked) {
                AppPrefs.setPushEnabled(false)
                val enabled = PermissionUtils.isNotificationEnabled(this)
                val actualSwitchState = enabled && AppPrefs.isPushEnabled()
                adapter!!.data[2].showRightIcon = actualSwitchState
                adapter!!.notifyItemChanged(2)

                return@SettingActivityAdapter
            }
            // If system notifications are off, nothing is saved here. What happens next depends on
            // the permission result callbacks.
            if (!PermissionUtils.isNotificationEnabled(this)) {
                // Code 1234 ties this request to the branches in onPermissionsDenied and
                // onPermissionsGranted.
                val builder = PermissionRequest.Builder(
                    this,
                    1234,
                    *getPermissions())
                builder.setTheme(R.style.PermissionDialogTheme)
                    .setPositiveButtonText(R.string.go_open).setNegativeButtonText(R.string.dialog_cancel).setRationale(R.string.tip_permission_deny)
                EasyPermissions.requestPermissions(builder.build())
            } else {
                AppPrefs.setPushEnabled(true)
                val enabled = PermissionUtils.isNotificationEnabled(this)
                val actualSwitchState = enabled && AppPrefs.isPushEnabled()
                adapter!!.data[2].showRightIcon = actualSwitchState
                adapter!!.notifyItemChanged(2)
            }
        }
        (getCachedView(R.id.rv_list) as RecyclerView).adapter = adapter

        // The adapter is attached before setNewInstance, so the row list it shows comes only from
        // this list.
        adapter!!.setNewInstance(settingEntities)
        // The config result comes back through loadConfig, which fills in the hotline row's
        // subtitle.
        mPresenter!!.getConfig()
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    /**
     * Finds the hotline row by its id 8 rather than by position. Nothing happens if the config is
     * null or the adapter is not set yet.
     */
    override fun loadConfig(config: ConfigEntity?) {
        config?.let { myConfig ->
            adapter?.let {
                it.data.forEachIndexed { index, settingEntity ->
                    if (settingEntity.id == 8) {
                        settingEntity.subtitle = myConfig.hotLine
                        adapter!!.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun setOpenGoodsList(bean: OpenBoxShowGoods) {

    }

    override fun loadAvailableCoupon(paging: Paging<CouponEntity>?) {

    }

    override fun getCouponFailed() {

    }

    override fun loadPaymentMethod(list: List<PaymentEntity>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            1234 -> {
                // If any of the requested permissions is denied, or permanently denied, this shows
                // a dialog that sends the user to the app's system settings, using the same
                // request code.
                if (EasyPermissions.somePermissionDenied(this,
                        *permissions) || EasyPermissions.somePermissionPermanentlyDenied(this,
                        permissions.toList())) {
                    val builder = AppSettingsDialog.Builder(this)
                    builder.setThemeResId(R.style.PermissionDialogTheme).setTitle(R.string.tip_permission_media_camera)
                        .setPositiveButton(R.string.go_open).setNegativeButton(R.string.dialog_cancel)
                        .setRationale(R.string.tip_permission_deny).setRequestCode(1234).build()
                        .show()
                }
            }

        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            1234 -> {
                // The prompt is shown only when every permission in the array was granted in this
                // callback.
                if (perms.containsAll(permissions.toList())) {

                    // 权限已授予但系统通知未开启时，提示去开启
                    if (!isNotificationEnabled(this)) {
                        // The prompt's allow button opens the system notification settings and
                        // closes the dialog. The other button only closes it.
                        AnyLayer.dialog(this).contentView(R.layout.dialog_box_open_push_confirm)
                            .backgroundDimDefault()
                            .gravity(Gravity.CENTER)
                            .bindData { layer ->
                                val btnNoAllow: View? = layer.getView(R.id.btnNoAllow)
                                btnNoAllow!!.setOnClickListener { layer.dismiss() }
                                val btnAllow: View? = layer.getView(R.id.btnAllow)
                                btnAllow!!.setOnClickListener {
                                    PermissionUtils.openNotificationSetting(this@SettingActivity)
                                    layer.dismiss()
                                }
                            }.show()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Nothing happens before initEvents has created the adapter. After that, both rows are
        // rebuilt, because the nickname or the notification state may have changed while the
        // screen was away.
        adapter?.let {
            val entities = it.data
            var settingEntity = entities[0]
            settingEntity.subtitle = if (TextUtils.isEmpty(UserSession.getInstance().loginEntity.nickName)
            )
                UserSession.getInstance().loginEntity.userName
            else UserSession.getInstance().loginEntity.nickName
            adapter!!.notifyItemChanged(0)

            // 更新推送状态：只有系统权限和用户设置都开启时才显示为开启
            val enabled = PermissionUtils.isNotificationEnabled(this)
            val actualSwitchState = enabled && AppPrefs.isPushEnabled()
            // The switch is worked out again here, so a notification change made in system
            // settings shows up on return.
            settingEntity = entities[2]
            settingEntity.showRightIcon = actualSwitchState
            adapter!!.notifyItemChanged(2)
        }
    }

    /**
     * Gives access to the private array declared below, which is spread into the permission
     * request in initEvents.
     */
    fun getPermissions() = permissions
    fun getAdapter() = adapter

    /**
     * 存储、电话状态权限
     */
    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    )


    /**
     * 检查应用通知权限是否开启
     * @return true 已开启， false 未开启
     */
    fun isNotificationEnabled(context: Context?): Boolean {
        // Returns false when the context is null, because the `!!` throws and the catch swallows
        // it, and also on any other exception.
        var enabled = false
        try {
            val notificationCompat: NotificationManagerCompat =
                NotificationManagerCompat.from(context!!)
            enabled = notificationCompat.areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return enabled
    }

    /**
     * Only non-null lookups are cached, so an id that is not found is looked up again on every
     * call.
     */
    fun getCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
