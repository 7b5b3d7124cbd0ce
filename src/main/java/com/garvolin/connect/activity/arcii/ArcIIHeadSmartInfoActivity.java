/*
 * Runs a four-step motion control walkthrough that pages through FragmentMotion1 to
 * FragmentMotion4 in a ViewPager2, with a Next button and a Skip link. currentP tracks the shown
 * page, and each Next press advances it and calls checkView. On the last page checkView turns the
 * button into Close and hides Skip. Closing or skipping opens ArcIIHeadSmartActivity only when the
 * launching intent carried no motion extra; otherwise the walkthrough simply finishes. The
 * Bluetooth callbacks are empty, and onPause reports a page identifier.
 */
package com.garvolin.connect.activity.arcii;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityArciiHeadSmartInfoBinding;
import com.garvolin.connect.fragment.FragmentMotion1;
import com.garvolin.connect.fragment.FragmentMotion2;
import com.garvolin.connect.fragment.FragmentMotion3;
import com.garvolin.connect.fragment.FragmentMotion4;
import com.garvolin.library.base.MainViewPagerAdapter;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class ArcIIHeadSmartInfoActivity extends BluetoothActivityNew<ActivityArciiHeadSmartInfoBinding> {

    private FragmentMotion1 fragmentMotion1;
    private FragmentMotion2 fragmentMotion2;
    private FragmentMotion3 fragmentMotion3;
    private FragmentMotion4 fragmentMotion4;

    /**
     * Index of the shown page, from 0 to 3. It changes only in onClick, so the button label
     * follows Next presses, not the pager itself.
     */
    private int currentP = 0;
    /**
     * Value of the motion extra, or -1 when it is absent. -1 means the user goes on to
     * ArcIIHeadSmartActivity after the walkthrough.
     */
    private int come = -1;

    @Override
    public void init() {
        try{
        // getIntExtra returns the -1 default when the extra is missing, so come stays -1 for a
        // plain launch.
        come = getIntent().getIntExtra("motion", -1);
        }catch (Exception e){
            e.printStackTrace();
        }

        binding.titleLayout.tvTitle.setText(getString(R.string.MotionControl));
        binding.titleLayout.ibBack.setOnClickListener(this);

        List<Fragment> fragments = new ArrayList<>();
        fragmentMotion1 = new FragmentMotion1();
        fragmentMotion2 = new FragmentMotion2();
        fragmentMotion3 = new FragmentMotion3();
        fragmentMotion4 = new FragmentMotion4();
        fragments.add(fragmentMotion1);
        fragments.add(fragmentMotion2);
        fragments.add(fragmentMotion3);
        fragments.add(fragmentMotion4);

        MainViewPagerAdapter adapter = new MainViewPagerAdapter(this, fragments);
        binding.viewPager2.setAdapter(adapter);
        binding.viewPager2.setOffscreenPageLimit(2);
        // The fragment list order sets page order, so currentP 0 shows FragmentMotion1.
        binding.viewPager2.setCurrentItem(currentP);
        // Called once here so page 0 starts with the NextStep label before any click.
        checkView();

        binding.btNextStep.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        // Marked selected so the theme drawable shows its selected state.
        binding.btNextStep.setSelected(true);

        binding.btNextStep.setOnClickListener(this);
        binding.tvSkipStep.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arcii_head_smart_info;
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket recPacket, GaiaPacket gaiaResponse) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }


    @Override
    public void connectedA(String mac, String name) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvSkipStep:
                if (come == -1) {
                    startActivity(new Intent(this, ArcIIHeadSmartActivity.class));
                }
                finish();
                break;
            case R.id.btNextStep:
                // On page 3 Next acts as Close. The break exits before currentP could step past
                // the four fragments.
                if(currentP == 3){
                    if (come == -1) {
                        startActivity(new Intent(this, ArcIIHeadSmartActivity.class));
                    }
                    finish();
                    break;
                }
                currentP++;
                binding.viewPager2.setCurrentItem(currentP);
                checkView();
                break;
        }
    }

    private void checkView(){
        // Skip is hidden only on page 3 and nothing shows it again, which holds because currentP
        // never decreases.
        if(currentP == 0 || currentP==1 || currentP == 2){
            binding.btNextStep.setText(getString(R.string.NextStep));

        }else if(currentP==3){
            binding.tvSkipStep.setVisibility(View.INVISIBLE);
            binding.btNextStep.setText(getString(R.string.Close));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Set before uploadPageInfo so the base class reports this walkthrough each time it
        // pauses.
        currentPage = "PAGE_GARVOLIN_MOTION_SENSING_CONTROL_DEMONSTRATION";
        uploadPageInfo();

    }
}
