/*
 * Shows the user's authentication code image with a masked name and ID number. onCreate reads the
 * qrCode extra set by AuthEachOneActivity and passes it, with two sizes from b.a(200.0F), to
 * a_2.a. It then puts the returned Bitmap in the image view, and the back button finishes the
 * screen.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.R;

import com.scwang.smartrefresh.layout.e.b;
import com.xys.libzxing.zxing.c.a_2;

public class AuthQrCodeActivity extends AppCompatActivity {
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id_card)
    TextView mTvIdCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_qr_code);
        ButterKnife.bind(this);
        mTvTitle.setText("我的二维码");

        Intent intent = getIntent();
        String qrCode = intent.getStringExtra("qrCode");
        Bitmap qrCodeBitmap = a_2.a(qrCode, b.a(200.0F),
                b.a(200.0F), null);
        mIvQrCode.setImageBitmap(qrCodeBitmap);

        // The name and ID number are read from MyApplication, not from the intent.
        String userName = MyApplication.getFullName();
        // Keeps all but the first character, so "ABC" becomes "*BC".
        String userNameModel = "*" + userName.substring(1, userName.length());
        String userId = MyApplication.getIdNum();
        // Keeps the first three and last two characters around a fixed run of 13 stars. For
        // example, 123456789012345678 shows as 123*************78, and the star count stays 13
        // whatever the length.
        String userIdModel = userId.substring(0, 3) + "*************" + userId.substring(userId.length() - 2, userId.length());
        mTvName.setText(userNameModel);
        mTvIdCard.setText(userIdModel);

    }


    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
