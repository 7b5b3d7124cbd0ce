/*
 * Shows a swipeable quick start guide. Its page count depends on the product id in the "come"
 * extra and, for some products, on the "language" extra. init picks four to nine of the prebuilt
 * fragments, gives each the same argument bundle, builds one dot indicator per page and hands the
 * list to a ViewPager2 adapter. The page callback then moves the highlighted dot, and each pause
 * reports the page through the inherited tracker.
 */
package com.garvolin.connect.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityQuickStartGuideBinding;
import com.garvolin.connect.fragment.Fragment1;
import com.garvolin.connect.fragment.Fragment2;
import com.garvolin.connect.fragment.Fragment3;
import com.garvolin.connect.fragment.Fragment4;
import com.garvolin.connect.fragment.Fragment5;
import com.garvolin.connect.fragment.Fragment6;
import com.garvolin.connect.fragment.Fragment7;
import com.garvolin.connect.fragment.Fragment8;
import com.garvolin.connect.fragment.Fragment9;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class QuickStartGuideActivity extends BluetoothActivityNew<ActivityQuickStartGuideBinding> {
    /**
     * Pages shown, in order. The adapter reads this list directly, so it must be filled before the
     * adapter is set.
     */
    private List<Fragment> list;
    private Fragment1 fragment1;
    private Fragment2 fragment2;
    private Fragment3 fragment3;
    private Fragment4 fragment4;
    private Fragment5 fragment5;
    private Fragment6 fragment6;
    private Fragment7 fragment7;
    private Fragment8 fragment8;
    private Fragment9 fragment9;
    /**
     * Page dots, one per entry of list; in every branch below, the array length equals the number
     * of pages added.
     */
    private ImageView[] tips;
    /**
     * Product id the guide is for, read from the "come" extra.
     */
    private String come;
    /**
     * Language choice from the intent, default 2; the value 1 selects a shorter guide for some
     * products.
     */
    private int languageIndex = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_start_guide;
    }

    @Override
    public void init() {
        setTitle(getString(R.string.UserManual));
        try {
            // The "come" extra must be present: getStringExtra returns null when it is missing,
            // and the equals calls below, outside this try, would then throw.
            come = getIntent().getStringExtra("come");
            languageIndex = getIntent().getIntExtra("language", 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.ibBack.setOnClickListener(this);
        list = new ArrayList<>();
        fragment1 = new Fragment1();
        fragment2 = new Fragment2();
        fragment3 = new Fragment3();
        fragment4 = new Fragment4();
        fragment5 = new Fragment5();
        fragment6 = new Fragment6();
        fragment7 = new Fragment7();
        fragment8 = new Fragment8();
        fragment9 = new Fragment9();
        // Pages 1 to 4 are in every guide; the branches below append any further pages.
        list.add(fragment1);
        list.add(fragment2);
        list.add(fragment3);
        list.add(fragment4);
        // One bundle is shared by all pages, carrying the product id and language so each fragment
        // can pick its content.
        Bundle bundle = new Bundle();
        bundle.putString("come", come);
        bundle.putInt("language", languageIndex);
        // ARC_II_GAMING, for example, gets eight pages (fragments 1 to 8) with language 1 and nine
        // with any other language. Unknown products fall to the last branch and get only the four
        // common pages.
        if (come.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            tips = new ImageView[4];
        } else if (come.equals(ProductId.ALLY_PLUS_V1.id)) {
            tips = new ImageView[7];
            list.add(fragment5);
            list.add(fragment6);
            list.add(fragment7);
        } else if (come.equals(ProductId.ROAM_NC_2M.id)) {
            tips = new ImageView[5];
            list.add(fragment5);
        } else if (come.equals(ProductId.ALPHA.id)) {
            if (languageIndex == 1) {
                tips = new ImageView[7];
                list.add(fragment5);
                list.add(fragment6);
                list.add(fragment7);
            } else {
                tips = new ImageView[8];
                list.add(fragment5);
                list.add(fragment6);
                list.add(fragment7);
                list.add(fragment8);
            }
        } else if (come.equals(ProductId.ET_10.id)) {
            tips = new ImageView[6];
            list.add(fragment5);
            list.add(fragment6);
        } else if (come.equals(ProductId.ARC.id)) {
            tips = new ImageView[6];
            list.add(fragment5);
            list.add(fragment6);
        } else if (come.equals(ProductId.ROAM_SPORT.id)) {
            tips = new ImageView[7];
            list.add(fragment5);
            list.add(fragment6);
            list.add(fragment7);
        } else if (come.equals(ProductId.ARC_JP.id)) {
            tips = new ImageView[7];
            list.add(fragment5);
            list.add(fragment6);
            list.add(fragment7);
        } else if(come.equals(ProductId.Garvolin_SENSE.id)){
            tips = new ImageView[8];
            list.add(fragment5);
            list.add(fragment6);
            list.add(fragment7);
            list.add(fragment8);
        }else if (come.equals(ProductId.ARC_II_STANDARD.id)) {
            if (languageIndex == 1) {
                tips = new ImageView[6];
                list.add(fragment5);
                list.add(fragment6);
            } else {
                tips = new ImageView[7];
                list.add(fragment5);
                list.add(fragment6);
                list.add(fragment7);
            }
        } else if (come.equals(ProductId.ARC_II_GAMING.id)) {
            if (languageIndex == 1) {
                tips = new ImageView[8];
                list.add(fragment5);
                list.add(fragment6);
                list.add(fragment7);
                list.add(fragment8);
            } else {
                tips = new ImageView[9];
                list.add(fragment5);
                list.add(fragment6);
                list.add(fragment7);
                list.add(fragment8);
                list.add(fragment9);
            }
        } else if (come.equals(ProductId.ARC_II_SPORT.id)) {
            if (languageIndex == 1) {
                tips = new ImageView[6];
                list.add(fragment5);
                list.add(fragment6);
            } else {
                tips = new ImageView[8];
                list.add(fragment5);
                list.add(fragment6);
                list.add(fragment7);
                list.add(fragment8);
            }
        } else {
            tips = new ImageView[4];
        }

        // Arguments are set here, before the pager creates any fragment.
        for (Fragment item : list) {
            item.setArguments(bundle);
        }
        // The first dot starts selected to match page 0. Each dot gets 15 px side margins, and the
        // wrap-content params passed to addView are the ones it keeps.
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.tip_select);
            } else {
                imageView.setBackgroundResource(R.drawable.tip_normal);
            }
            tips[i] = imageView;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 15;
            layoutParams.rightMargin = 15;
            binding.llGroup.addView(imageView, layoutParams);
        }
        PagerAdapter pagerAdapter = new PagerAdapter(this);
        binding.viewPager2.setAdapter(pagerAdapter);
        binding.viewPager2.setCurrentItem(0);
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // Keeps the highlighted dot on the selected page; this relies on tips having as
                // many entries as there are pages.
                setImageBackground(i);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.ibBack) {
            finish();
        }
    }

    //set image background
    private void setImageBackground(int position) {
        // Selects only the dot at position and resets all the others.
        for (int i = 0; i < tips.length; i++) {
            if (i == position) {
                tips[i].setBackgroundResource(R.drawable.tip_select);
            } else {
                tips[i].setBackgroundResource(R.drawable.tip_normal);
            }
        }
    }

    /**
     * Serves the prebuilt fragments from list by position, so the pager shows exactly the pages
     * chosen in init.
     */
    private class PagerAdapter extends FragmentStateAdapter {
        public PagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the same prebuilt instance each time a position is requested.
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause stores the manual page key in the inherited currentPage and uploads it.
        currentPage = "PAGE_GARVOLIN_MANUAL";
        uploadPageInfo();
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacketack) {
        
    }

    @Override
    public void receivePacketNew(V3Packet packets) {

    }

    @Override
    public void connectedA(String productName, String productId) {

    }

}
