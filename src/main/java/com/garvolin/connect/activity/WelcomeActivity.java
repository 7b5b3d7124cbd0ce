/*
 * Asks the user to accept an agreement before the app goes further. Each onResume checks the saved
 * "isAgreement" flag and, if it is unset, shows AgreementDialog. Confirming with "1" saves the
 * flag and opens DeviceListActivity when StartActivity.state is 1, otherwise MainActivity. Every
 * confirm callback then dismisses the dialog and finishes this activity.
 */
package com.garvolin.connect.activity;

import android.content.Intent;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.dailog.AgreementDialog;
import com.garvolin.connect.databinding.ActivityWelcomeBinding;
import com.garvolin.connect.util.SettingsUtil;

public class WelcomeActivity extends BaseActivityNew<ActivityWelcomeBinding> {

	private AgreementDialog agreementDialog;

	@Override
	public void init() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!SettingsUtil.get("isAgreement", false)) {
			showAgreement();
		}
	}

	private void showAgreement() {
		if (agreementDialog == null) {
			agreementDialog = new AgreementDialog(this);
		}
		// onResume can run many times, so this guard stops the dialog fragment from being added
		// twice.
		if (agreementDialog.isAdded() || agreementDialog.isVisible()) return;
		agreementDialog.show(getSupportFragmentManager(), "");
		agreementDialog.setDialogConfirmListener(new DialogConfirmListener() {
			@Override
			public void onConfirmClick(String... vals) {
				// Any first value other than "1" closes the activity without saving the flag, so
				// the agreement is shown again on the next launch.
				if (vals[0].equals("1")) {
					SettingsUtil.save("isAgreement", true);
					if (StartActivity.state == 1) {
						startActivity(new Intent(WelcomeActivity.this, DeviceListActivity.class));
					} else {
						startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
					}
				}
				agreementDialog.dismiss();
				finish();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		currentPage = "PAGE_GARVOLIN_WELCOME";
		uploadPageInfo();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_welcome;
	}
}
