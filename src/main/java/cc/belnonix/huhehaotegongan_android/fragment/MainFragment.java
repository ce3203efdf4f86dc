/*
 * Shows the home grid and a weather line for one fixed city. After the view is created, it sends
 * one HTTP GET and writes the city, temperature and date from the reply into two text views. Each
 * of six image tiles opens a different activity. View fields are filled by the binder in
 * onCreateView and cleared in onDestroyView, so they are valid only between those calls. The
 * weather request is asynchronous, and its callback writes to those fields whenever the reply
 * arrives.
 */
package cc.belnonix.huhehaotegongan_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.activity.DoActivity;
import cc.belnonix.huhehaotegongan_android.activity.MapActivity;
import cc.belnonix.huhehaotegongan_android.activity.SearchActivity;
import cc.belnonix.huhehaotegongan_android.activity.SeeActivity;
import cc.belnonix.huhehaotegongan_android.activity.SpeakActivity;
import cc.belnonix.huhehaotegongan_android.activity.WangZhengJiActivity;
import cc.belnonix.huhehaotegongan_android.net.response.WeatherResult;
import cc.belnonix.huhehaotegongan_android.net.response.WeatherResult.ResultsBean;
import cc.belnonix.huhehaotegongan_android.net.response.WeatherResult.ResultsBean.WeatherDataBean;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;

import okhttp3.Call;

import org.json.JSONObject;

public class MainFragment extends BaseFragment {

  @BindView(R.id.iv_i_need_see)
  ImageView mIvINeedSee;
  @BindView(R.id.iv_i_need_search)
  ImageView mIvINeedSearch;
  @BindView(R.id.iv_i_need_speak)
  ImageView mIvINeedSpeak;
  @BindView(R.id.iv_i_need_do)
  ImageView mIvINeedDo;
  @BindView(R.id.iv_police_map)
  ImageView mIvPoliceMap;
  @BindView(R.id.tv_tempture)
  TextView mTvTempture;
  @BindView(R.id.tv_date)
  TextView mTvDate;
  @BindView(R.id.iv_wz_map)
  ImageView mIvWzMap;
  /**
   * Returned by bind in onCreateView and released in onDestroyView; a new one is made each time
   * the view is recreated.
   */
  Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_main, container, false);
    // Binding has to happen before onViewCreated starts the weather request, because the callback
    // writes to mTvTempture and mTvDate.
    unbinder = ButterKnife.bind(this, root);

    return root;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    loadWeather();
  }

  /**
   * Puts the city, output format and credentials into the query string. On a network failure the
   * stack trace is printed and the text views keep their layout text.
   */
  private void loadWeather() {
    OkHttpUtils.get()
        .url(
            "http://api.map.baidu.com/telematics/v3/weather?"
                + "location=呼和浩特"
                + "&output=json"
                + "&ak=YOUR_BAIDU_AK&mcode="
                + "YOUR_SHA1_FINGERPRINT;"
                + "com.example.weather")
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
          }

          @Override
          public void onResponse(String response, int id) {
            try {
              JSONObject jsonObject = new JSONObject(response);
              // A missing error key reads as -1 and counts as failure, like any non-zero code;
              // only 0 leads to parsing.
              int error = jsonObject.optInt("error", -1);
              if (error == 0) {
                WeatherResult weatherResult =
                    new Gson().fromJson(response, WeatherResult.class);
                // Uses only the first result and its first day entry. The city and temperature
                // become two lines joined by CR LF. An empty list throws here, and the catch below
                // leaves both text views unchanged.
                ResultsBean resultsBean = weatherResult.getResults().get(0);
                WeatherDataBean weatherDataBean = resultsBean.getWeather_data().get(0);
                mTvTempture.setText(resultsBean.getCurrentCity()
                    + "\r\n"
                    + weatherDataBean.getTemperature());
                mTvDate.setText(weatherDataBean.getDate());
              }
            } catch (Exception e) {
              // Malformed JSON, Gson errors and empty lists all end up here; none of them is shown
              // to the user.
              e.printStackTrace();
            }
          }
        });
  }

  @OnClick({
      R.id.iv_i_need_see,
      R.id.iv_i_need_search,
      R.id.iv_i_need_speak,
      R.id.iv_i_need_do,
      R.id.iv_police_map,
      R.id.iv_wz_map
  })
  public void onViewClicked(View view) {
    // Only the six ids listed in @OnClick are routed here. An id that matches no case does
    // nothing.
    switch (view.getId()) {
      case R.id.iv_i_need_see:
        startActivity(new Intent(context, SeeActivity.class));
        break;
      case R.id.iv_i_need_search:
        startActivity(new Intent(context, SearchActivity.class));
        break;
      case R.id.iv_i_need_speak:
        startActivity(new Intent(context, SpeakActivity.class));
        break;
      case R.id.iv_i_need_do:
        startActivity(new Intent(context, DoActivity.class));
        break;
      case R.id.iv_police_map:
        startActivity(new Intent(context, MapActivity.class));
        break;
      case R.id.iv_wz_map:
        Intent intent = new Intent(context,WangZhengJiActivity.class);
        // This is the only tile that adds an extra; isFromRegister is set to false.
        intent.putExtra("isFromRegister",false);
        startActivity(intent);
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the view fields set in onCreateView. A second unbind would throw, so each call here
    // must pair with exactly one bind.
    unbinder.unbind();
  }
}
