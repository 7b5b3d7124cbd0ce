package com.garvolin.connect.dailog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogDeviceRenameBinding;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;

/**
 * 设备重命名弹窗
 */
public class DeviceRenameDialog extends BaseDialogFragment<DialogDeviceRenameBinding> implements View.OnClickListener {
    /**
     * Initial device name, from setEtDeviceName or the arguments read in initData; initView needs
     * it to be non-null.
     */
    private String name;
    private ConfirmListener confirmListener;

    public DeviceRenameDialog() {
    }

    public DeviceRenameDialog(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected DialogDeviceRenameBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogDeviceRenameBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // Without arguments the name given to setEtDeviceName is kept. If neither was given (a
        // copy restored after recreation), the name starts empty.
        if (getArguments() != null) name = getArguments().getString("dlg_device_rename");
        if (name == null) name = "";
    }

    @Override
    protected void initView() {
        binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        binding.etDeviceName.setText(name);
        // Puts the cursor after the last character so the user can edit from the end.
        binding.etDeviceName.setSelection(name.length());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btCancel) {
            dismiss();
        } else if (id == R.id.btOk) {
            // The limit is counted in bytes of the default charset, not in characters, so a
            // non-ASCII character can use more than one byte.
            int nameLen = binding.etDeviceName.getText().toString().getBytes().length;
            int len = 0;
            // Byte limit for each product group. A name longer than the limit is cut to its first
            // len bytes, less any character the cut would split. For example, with a limit of 19, a
            // 23-byte ASCII name keeps only bytes 0 to 18.
            if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id) || BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id)|| BLManager.getInstance().productId.equals(ProductId.ET_10.id)|| BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_III.id)) {
                len = 19;
            } else if (BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id) || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id)||BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M_JP.id)||BLManager.getInstance().productId.equals(ProductId.ROAM_SPORT.id)) {
                len = 25;
            } else if (BLManager.getInstance().productId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)|| BLManager.getInstance().productId.equals(ProductId.ALPHA.id)) {
                len = 31;
            } else if (BLManager.getInstance().productId.equals(ProductId.ARC.id) || BLManager.getInstance().productId.equals(ProductId.ARC_JP.id)||BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)||BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)||BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
                len = 26;
            }
            else if (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id) || BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id)||BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)||BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id)||BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id)
                    ||BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id)||BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id)) {
                len = 26;
            }
            String result = binding.etDeviceName.getText().toString();
            byte[] nameSubBytes = new byte[len];
            // Names at or under the limit pass through unchanged. Only longer ones are copied into
            // the len-byte array and rebuilt as a String.
            if (nameLen > len){
                while ((result.getBytes()[len] & 0xC0) == 0x80) len--;
                System.arraycopy(result.getBytes(), 0, nameSubBytes, 0, len);
                result = new String(nameSubBytes, 0, len);
            }
            // The dialog closes before the listener gets the name.
            dismiss();
            if (dialogConfirmListener != null) dialogConfirmListener.onConfirmClick(result);
            if (confirmListener != null) confirmListener.onConfirmClick(result);
        }
    }

    /**
     * The name the field shows. The view is built after show() returns, so a name set right after
     * show() is the one shown.
     */
    public void setEtDeviceName(String name) {
        this.name = name;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirmClick(String deviceName);
    }
}
