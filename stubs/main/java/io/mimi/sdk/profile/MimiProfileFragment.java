// Stand-in for the Mimi SDK's profile screen, which an app places in its layout (the Ally pages'
// mimiProfileLauncher). There is no Mimi cloud and no hearing test here: a signed-in user picks one
// of three presets, each computed locally from the user's id and the preset's name (a 32-hex id and
// a 196-byte payload, seven 28-byte frames for the headset); the switch turns personalisation on or
// off and the slider sets its intensity (0..100 %, applied on release). Every choice goes through
// MimiCore's processing controller to the app's ProcessingHandler, and the screen shows the values
// the controller reports back. Views carry tags: mimiUser, mimiEnabled, mimiIntensity, mimiPreset0..2.
package io.mimi.sdk.profile;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import io.mimi.sdk.core.MimiCore;
import io.mimi.sdk.core.controller.UserControllerListener;
import io.mimi.sdk.core.controller.processing.ProcessingControllerListener;
import io.mimi.sdk.core.model.MimiUser;
import io.mimi.sdk.core.model.processing.ProcessingParameter;
import io.mimi.sdk.core.model.processing.ReadableProcessingParameter;

public class MimiProfileFragment extends Fragment {
    static final String[] PRESETS = {"Softer", "Balanced", "Richer"};
    private TextView user;
    private Switch enabled;
    private SeekBar intensity;
    private RadioGroup presets;
    private boolean showing;
    private final ProcessingControllerListener values = new ProcessingControllerListener() {
        @Override
        public void didUpdate(ReadableProcessingParameter value) { show(value); }
    };
    private final UserControllerListener users = (oldUser, newUser) -> showUser();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        user = new TextView(c);
        user.setTag("mimiUser");
        enabled = new Switch(c);
        enabled.setText("Sound personalisation");
        enabled.setTag("mimiEnabled");
        enabled.setOnCheckedChangeListener((button, on) -> {
            if (!showing) MimiCore.processingController.set(new ProcessingParameter.IsEnabled(on));
        });
        intensity = new SeekBar(c);
        intensity.setMax(100);
        intensity.setTag("mimiIntensity");
        intensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) { }

            @Override
            public void onStartTrackingTouch(SeekBar bar) { }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                MimiCore.processingController.set(new ProcessingParameter.Intensity(bar.getProgress() / 100.0));
            }
        });
        presets = new RadioGroup(c);
        for (int i = 0; i < PRESETS.length; i++) {
            RadioButton b = new RadioButton(c);
            b.setId(View.generateViewId());
            b.setText(PRESETS[i]);
            b.setTag("mimiPreset" + i);
            String name = PRESETS[i];
            b.setOnClickListener(v -> {
                MimiUser u = MimiCore.userController.getCurrentUser();
                if (u != null) MimiCore.processingController.set(new ProcessingParameter.Preset(preset(u.getId(), name)));
            });
            presets.addView(b);
        }
        root.addView(user);
        root.addView(enabled);
        root.addView(intensity, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(presets);
        MimiCore.processingController.addListener(values);
        MimiCore.userController.addListener(users);
        showUser();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        user = null;
    }

    /** Presets need a signed-in user (the real screen shows the user's hearing-test results). */
    private void showUser() {
        if (user == null) return;
        MimiUser u = MimiCore.userController.getCurrentUser();
        user.setText(u == null ? "Sign in to personalise your sound" : "Hearing ID " + u.getId());
        for (int i = 0; i < presets.getChildCount(); i++) presets.getChildAt(i).setEnabled(u != null);
    }

    private void show(ReadableProcessingParameter value) {
        if (user == null) return;
        showing = true;
        if (value instanceof ProcessingParameter.IsEnabled) {
            enabled.setChecked(((ProcessingParameter.IsEnabled) value).getValue());
        } else if (value instanceof ProcessingParameter.Intensity) {
            intensity.setProgress((int) Math.round(((ProcessingParameter.Intensity) value).getValue() * 100));
        } else if (value instanceof ProcessingParameter.Preset) {
            ProcessingParameter.Preset.Data data = ((ProcessingParameter.Preset) value).getValue();
            presets.clearCheck();
            MimiUser u = MimiCore.userController.getCurrentUser();
            for (int i = 0; data != null && u != null && i < PRESETS.length; i++) {
                if (preset(u.getId(), PRESETS[i]).getId().equals(data.getId())) presets.check(presets.getChildAt(i).getId());
            }
        }
        showing = false;
    }

    /** The user's preset of this name: id = the first 16 bytes of SHA-256(user/name) in hex; payload = 7 × 28 bytes of SHA-256(user/name/frame). */
    static ProcessingParameter.Preset.Data preset(String userId, String name) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            byte[] payload = new byte[7 * 28];
            for (int frame = 0; frame < 7; frame++) {
                byte[] d = sha.digest((userId + "/" + name + "/" + frame).getBytes(StandardCharsets.UTF_8));
                System.arraycopy(d, 0, payload, frame * 28, 28);
            }
            byte[] d = sha.digest((userId + "/" + name).getBytes(StandardCharsets.UTF_8));
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < 16; i++) id.append(String.format("%02x", d[i] & 0xFF));
            return new ProcessingParameter.Preset.Data(id.toString(), Base64.encodeToString(payload, Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
