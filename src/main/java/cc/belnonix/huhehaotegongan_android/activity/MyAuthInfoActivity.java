/*
 * Shows the signed-in user's name, ID number and phone in masked form, taking them from
 * MyApplication. It also offers a button that opens AuthEachOneActivity. The masking is done once,
 * in initData, right after the views are bound.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.R;

public class MyAuthInfoActivity extends AppCompatActivity {


    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id_card)
    TextView mTvIdCard;
    @BindView(R.id.tv_phones)
    TextView mTvPhones;
    @BindView(R.id.bt_start_scan)
    Button mBtStartScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_auth_info);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        mTvTitle.setText("身份信息");

        // The masking below needs non-null values: a name of at least 1 character, an ID number of
        // at least 3 and a phone of at least 4, or substring throws.
        String shortName = MyApplication.getFullName();
        String shortIdCard = MyApplication.getIdNum();
        String shortPhone = MyApplication.getMobile();

        // Mask the personal data before showing it
        String name = "*" + shortName.substring(1, shortName.length());
        // The name loses only its first character, e.g. "ABC" becomes "*BC". The ID keeps its
        // first 3 and last 2 characters around 13 asterisks, so an 18-character number is still 18
        // characters long.
        String idCard = shortIdCard.substring(0, 3) + "*************" + shortIdCard.substring(shortIdCard.length() - 2, shortIdCard.length());
        // Keeps the first 3 and last 4 digits, so 12345678901 shows as 123****8901.
        String phone = shortPhone.substring(0, 3) + "****" + shortPhone.substring(shortPhone.length() - 4, shortPhone.length());

        mTvName.setText(name);
        mTvIdCard.setText(idCard);
        mTvPhones.setText(phone);
    }


    @OnClick({R.id.ll_back, R.id.bt_start_scan})
    public void onViewClicked(View view) {
        // Both bound views share this handler, and the view id decides between closing the screen
        // and opening the scan screen.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_start_scan:
                Intent intent = new Intent(this, AuthEachOneActivity.class);
                startActivity(intent);
                break;
        }
    }
}
