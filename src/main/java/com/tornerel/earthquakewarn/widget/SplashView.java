/*
 * Builds and fills one page of a three-page splash banner: createView inflates the layout and
 * caches its child views in fields, then UpdateUI sets text, picture, indicator dots and the login
 * button for a position. Because UpdateUI reads those fields, createView must run first on the
 * same instance.
 */
package com.tornerel.earthquakewarn.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Splash;

import org.simple.eventbus.EventBus;

/**
 * is the view of a splash page
 *
 */
public class SplashView implements Holder<Splash> {

    TextView tvTitle,tvContent,btnLogin;
    ImageView ivPhoto,ivDot1,ivDot2,ivDot3;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_splash, null);
        tvTitle= ((TextView) view.findViewById(R.id.tv_title));
        tvContent= ((TextView) view.findViewById(R.id.tv_content));
        btnLogin= ((TextView) view.findViewById(R.id.btn_login));
        ivPhoto= ((ImageView) view.findViewById(R.id.iv_photo));
        ivDot1= ((ImageView) view.findViewById(R.id.iv_dot1));
        ivDot2= ((ImageView) view.findViewById(R.id.iv_dot2));
        ivDot3= ((ImageView) view.findViewById(R.id.iv_dot3));
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts true under the tag "goto_main" on the default bus, for a subscriber to
                // that tag to handle.
                EventBus.getDefault().post(true, "goto_main");

            }
        });
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Splash data) {
        tvTitle.setText(data.getTitle());
        tvContent.setText(data.getContent());
        // Positions 0 and 1 get their own picture; any other position falls back to the third.
        switch (position){
            case 0:
                ivPhoto.setImageResource(R.mipmap.img_splash_page1);
                break;
            case 1:
                ivPhoto.setImageResource(R.mipmap.img_splash_page2);
                break;
            default:
                ivPhoto.setImageResource(R.mipmap.img_splash_page3);

        }
        // A dot shows the highlighted image only when its index equals position, so position 1
        // lights only the second dot.
        ivDot1.setImageResource(position==0? R.mipmap.img_splash_point2 : R.mipmap.img_splash_point1);
        ivDot2.setImageResource(position==1? R.mipmap.img_splash_point2 : R.mipmap.img_splash_point1);
        ivDot3.setImageResource(position==2? R.mipmap.img_splash_point2 : R.mipmap.img_splash_point1);
        btnLogin.setVisibility(position==2? View.VISIBLE : View.GONE);
    }
}
