package com.garvolin.connect.activity.allyplus;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.library.util.ToastUtil;

import io.mimi.sdk.core.MimiCore;

/**
 * Mimi sign-in, opened from the Ally screen's "sign in" link when Mimi processing is active but no
 * Mimi user is signed in. That screen closes every activity first, so once the user is signed in
 * (MimiCore's user controller then reports the user to its listeners, which send the user id to
 * the earbuds) this screen reopens it. The layout has no data binding, so binding stays null and
 * the views are looked up.
 */
public class MimiLoginActivity extends BaseActivityNew<ViewBinding> {
    private EditText etEmail;
    private EditText etPassword;

    @Override
    public void init() {
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.ibBack).setOnClickListener(this);
        findViewById(R.id.btnLogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnLogin:
                logIn();
                break;
        }
    }

    private void logIn() {
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtil.show(getString(R.string.WrongEmailFormat));
            return;
        }
        if (password.isEmpty()) {
            ToastUtil.show(getString(R.string.PwdTypeWrong));
            return;
        }
        MimiCore.userController.logIn(email, password);
        startActivity(new Intent(this, AllyTestActivity.class));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mimi_login;
    }
}
