/*
 * A map screen whose only work is passing its lifecycle to the map view: resume after the activity
 * resumes, pause and destroy before the activity's own calls; back closes it.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.R;

import com.baidu.mapapi.map.MapView;

/**
 * 警务地图: the map follows this screen's lifecycle.
 */
public class MapActivity extends AppCompatActivity {
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.map_view)
    MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        mTvTitle.setText("警务地图");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must be told of each lifecycle step by its host.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the map's resources before the activity itself is torn down.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
