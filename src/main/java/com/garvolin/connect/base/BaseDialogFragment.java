/*
 * Base for full-screen dialog fragments built on a view binding. Subclasses supply the binding and
 * fill in initData and initView. onCreate applies the DialogBg style and calls initData;
 * onCreateView then builds the binding, calls initView and applies the app's title and button
 * fonts. onStart stretches the window over the screen and tints the status bar, and a night-mode
 * change flips the status bar text colour and the app's default night mode.
 */
package com.garvolin.connect.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.library.util.StatusBarColorUtil;
import com.garvolin.library.util.StatusBarTextUtil;

public abstract class BaseDialogFragment<T extends ViewBinding> extends DialogFragment {

    public T binding;
    public Context mContext;
    /**
     * Stored by setDialogConfirmListener; this class never calls it, so subclasses decide when it
     * fires.
     */
    public DialogConfirmListener dialogConfirmListener;

    public BaseDialogFragment() {

    }

    public void setDialogConfirmListener(DialogConfirmListener confirmListener) {
        this.dialogConfirmListener = confirmListener;
    }

    /**
     * Shows the dialog on the activity it was built with (the older screens' call form).
     */
    public void show() {
        // mContext is null until onAttach has run, and the cast throws unless the attached context
        // is a FragmentActivity.
        show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog and its view exist, for the DialogBg theme
        // to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogBg);
        // initData runs before onCreateView, so binding and every view are still null inside it.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = onCreateViewBinding(inflater, container);
        initView();

        // If the layout has no tvDialogTitle, calling setTypeface on the missing view throws and
        // the catch swallows it, so btOk then keeps its default font too.
        try{
            ((TextView)binding.getRoot().findViewById(R.id.tvDialogTitle)).setTypeface(MyApplication.semiBoldPro);
            if(binding.getRoot().findViewById(R.id.btOk) != null){
                ((TextView)binding.getRoot().findViewById(R.id.btOk)).setTypeface(MyApplication.boldPro);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract T onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On API 26 and above, only an explicit night-off mode gets dark status bar text; night-on
        // and undefined modes both take the default branch and switch the app to night mode.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                    StatusBarTextUtil.setDarkText(getActivity());
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                default:
                    StatusBarTextUtil.setLightText(getActivity());
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
            }
        }
    }



    @Override
    public void onStart() {
        super.onStart();
        StatusBarColorUtil.setColor(getActivity(),getActivity().getResources().getColor(R.color.bg));
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAttributes(windowParams);
        window.setGravity(Gravity.CENTER);
    }


    /**
     * Looks up the theme resource declared for the given activity through the package manager,
     * returning 0 when its component cannot be found.
     */
    private int getThemeResId(Activity activity){
        try {
            ActivityInfo ai = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            return ai.getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

}
