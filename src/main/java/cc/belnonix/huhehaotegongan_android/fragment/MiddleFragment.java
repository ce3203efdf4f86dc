/*
 * Shows a grid of 31 image tiles and turns each click into an activity launch. A single
 * onViewClicked maps every tile id either straight to an activity or to one of five helpers. The
 * helpers put an integer extra on the intent: taskId for DoListActivity, or position for the
 * search list, search detail, see detail and TsJyJb screens. The TsJyJb helper first sends the
 * user to login when getUserInfo returns null. As in MainFragment, views are bound in onCreateView
 * and released in onDestroyView.
 */
package cc.belnonix.huhehaotegongan_android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.activity.DoListActivity;
import cc.belnonix.huhehaotegongan_android.activity.JiaoGuanActivity;
import cc.belnonix.huhehaotegongan_android.activity.LoginActivity;
import cc.belnonix.huhehaotegongan_android.activity.SearchDetailActivity;
import cc.belnonix.huhehaotegongan_android.activity.SearchListActivity;
import cc.belnonix.huhehaotegongan_android.activity.SeeDetailActivity;
import cc.belnonix.huhehaotegongan_android.activity.SpeakDetailActivity;
import cc.belnonix.huhehaotegongan_android.activity.TsJyJbActivity;
import cc.belnonix.huhehaotegongan_android.activity.ZfgkcxActivity;

public class MiddleFragment extends BaseFragment {

  /**
   * Set by bind in onCreateView and unbound in onDestroyView, so the tile fields are null outside
   * that span.
   */
  Unbinder unbinder;
  @BindView(R.id.iv_jiaoguan)
  ImageView mIvJiaoguan;
  @BindView(R.id.iv_bsjg)
  ImageView mIvBsjg;
  @BindView(R.id.iv_sfz)
  ImageView mIvSfz;
  @BindView(R.id.iv_xmcm)
  ImageView mIvXmcm;
  @BindView(R.id.iv_zfgk)
  ImageView mIvZfgk;
  @BindView(R.id.iv_crj)
  ImageView mIvCrj;
  @BindView(R.id.iv_za)
  ImageView mIvZa;
  @BindView(R.id.iv_hz)
  ImageView mIvHz;
  @BindView(R.id.iv_fz)
  ImageView mIvFz;
  @BindView(R.id.iv_jianguan)
  ImageView mIvJianguan;
  @BindView(R.id.iv_jd)
  ImageView mIvJd;
  @BindView(R.id.iv_jf)
  ImageView mIvJf;
  @BindView(R.id.iv_wa)
  ImageView mIvWa;
  @BindView(R.id.iv_xf)
  ImageView mIvXf;
  @BindView(R.id.iv_jgcx)
  ImageView mIvJgcx;
  @BindView(R.id.iv_ksxx)
  ImageView mIvKsxx;
  @BindView(R.id.iv_lkcx)
  ImageView mIvLkcx;
  @BindView(R.id.iv_zzyc)
  ImageView mIvZzyc;
  @BindView(R.id.iv_sgycl)
  ImageView mIvSgycl;
  @BindView(R.id.iv_jwyw)
  ImageView mIvJwyw;
  @BindView(R.id.iv_gsgg)
  ImageView mIvGsgg;
  @BindView(R.id.iv_jwbd)
  ImageView mIvJwbd;
  @BindView(R.id.iv_jcdt)
  ImageView mIvJcdt;
  @BindView(R.id.iv_wsfc)
  ImageView mIvWsfc;
  @BindView(R.id.iv_mtjj)
  ImageView mIvMtjj;
  @BindView(R.id.iv_zcjd)
  ImageView mIvZcjd;
  @BindView(R.id.iv_gawb)
  ImageView mIvGawb;
  @BindView(R.id.iv_xjcx)
  ImageView mIvXjcx;
  @BindView(R.id.iv_wyts)
  ImageView mIvWyts;
  @BindView(R.id.iv_wyjy)
  ImageView mIvWyjy;
  @BindView(R.id.iv_wyjb)
  ImageView mIvWyjb;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_middle, container, false);
    unbinder = ButterKnife.bind(this, root);

    return root;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick({
      R.id.iv_jiaoguan,
      R.id.iv_bsjg,
      R.id.iv_sfz,
      R.id.iv_xmcm,
      R.id.iv_zfgk,
      R.id.iv_crj,
      R.id.iv_za,
      R.id.iv_hz,
      R.id.iv_fz,
      R.id.iv_jianguan,
      R.id.iv_jd,
      R.id.iv_jf,
      R.id.iv_wa,
      R.id.iv_xf,
      R.id.iv_jgcx,
      R.id.iv_ksxx,
      R.id.iv_lkcx,
      R.id.iv_zzyc,
      R.id.iv_sgycl,
      R.id.iv_jwyw,
      R.id.iv_gsgg,
      R.id.iv_jwbd,
      R.id.iv_jcdt,
      R.id.iv_wsfc,
      R.id.iv_mtjj,
      R.id.iv_zcjd,
      R.id.iv_gawb,
      R.id.iv_xjcx,
      R.id.iv_wyts,
      R.id.iv_wyjy,
      R.id.iv_wyjb
  })
  public void onViewClicked(View view) {
    // Case order does not matter; the numbers passed are codes that each target screen reads from
    // its extra. Do-list codes run 1 to 9 over the tiles crj, za, hz, fz, jianguan, jd, jf, wa and
    // xf. A new do-list tile therefore needs both a new code and a taskId in doListIntent.
    switch (view.getId()) {
      case R.id.iv_crj:
        openDoList(1);
        break;
      case R.id.iv_jiaoguan:
        startActivity(new Intent(context, JiaoGuanActivity.class));
        break;
      case R.id.iv_za:
        openDoList(2);
        break;
      case R.id.iv_hz:
        openDoList(3);
        break;
      case R.id.iv_fz:
        openDoList(4);
        break;
      case R.id.iv_jianguan:
        openDoList(5);
        break;
      case R.id.iv_jd:
        openDoList(6);
        break;
      case R.id.iv_jf:
        openDoList(7);
        break;
      case R.id.iv_wa:
        openDoList(8);
        break;
      case R.id.iv_xf:
        openDoList(9);
        break;
      case R.id.iv_bsjg:
        // Search-list positions here are 1, 2 and 4; iv_xjcx further down passes 3, so codes 1 to
        // 4 are all in use.
        openSearchList(1);
        break;
      case R.id.iv_sfz:
        openSearchList(2);
        break;
      case R.id.iv_xmcm:
        openSearchList(4);
        break;
      case R.id.iv_zfgk:
        startActivity(new Intent(context, ZfgkcxActivity.class));
        break;
      case R.id.iv_jgcx:
        openSearchDetail(1);
        break;
      case R.id.iv_ksxx:
        openSearchDetail(2);
        break;
      case R.id.iv_lkcx:
        openSearchDetail(3);
        break;
      case R.id.iv_zzyc:
        openSearchDetail(4);
        break;
      case R.id.iv_sgycl:
        openSearchDetail(5);
        break;
      case R.id.iv_jwyw:
        // See-detail positions cover 0 to 6 over seven tiles but are listed out of order: jwyw 0,
        // gsgg 1, jwbd 2, jcdt 3, wsfc 4, mtjj 5, zcjd 6.
        openSeeDetail(0);
        break;
      case R.id.iv_jwbd:
        openSeeDetail(2);
        break;
      case R.id.iv_wsfc:
        openSeeDetail(4);
        break;
      case R.id.iv_zcjd:
        openSeeDetail(6);
        break;
      case R.id.iv_gsgg:
        openSeeDetail(1);
        break;
      case R.id.iv_jcdt:
        openSeeDetail(3);
        break;
      case R.id.iv_mtjj:
        openSeeDetail(5);
        break;
      case R.id.iv_xjcx:
        openSearchList(3);
        break;
      case R.id.iv_wyts:
        // Positions 1 to 3 all open the same screen; these three tiles are the only ones gated on
        // login.
        openTsJyJb(1);
        break;
      case R.id.iv_wyjy:
        openTsJyJb(2);
        break;
      case R.id.iv_wyjb:
        openTsJyJb(3);
        break;
      case R.id.iv_gawb:
        startActivity(new Intent(context, SpeakDetailActivity.class));
        break;
    }
  }

  /**
   * Turns a grid code into the taskId extra: 1 gives 97, 4 gives 113, 9 gives 96. A code outside 1
   * to 9 adds no taskId, but the screen still opens. The 我要办 screen opens its list the same way.
   */
  void openDoList(int index) {
    startActivity(doListIntent(context, index));
  }

  /**
   * Static, so any caller with a Context can build the same intent without a fragment; it returns
   * the intent without starting it. The codes map to ids that are not in order, for example 2
   * gives 93 and 8 gives 94, so the table cannot be replaced by arithmetic.
   */
  public static Intent doListIntent(Context context, int index) {
    Intent intent = new Intent(context, DoListActivity.class);
    switch (index) {
      case 1:
        intent.putExtra("taskId", 97);
        break;
      case 2:
        intent.putExtra("taskId", 93);
        break;
      case 3:
        intent.putExtra("taskId", 92);
        break;
      case 4:
        intent.putExtra("taskId", 113);
        break;
      case 5:
        intent.putExtra("taskId", 98);
        break;
      case 6:
        intent.putExtra("taskId", 99);
        break;
      case 7:
        intent.putExtra("taskId", 101);
        break;
      case 8:
        intent.putExtra("taskId", 94);
        break;
      case 9:
        intent.putExtra("taskId", 96);
        break;
    }
    return intent;
  }

  /**
   * When there is no user info, the index is dropped and only the login screen opens, so the tile
   * must be tapped again after logging in.
   */
  void openTsJyJb(int index) {
    // Not logged in: go to the login screen first
    if (MyApplication.getUserInfo() == null) {
      startActivity(new Intent(context, LoginActivity.class));
    } else {
      Intent intent = new Intent(context, TsJyJbActivity.class);
      intent.putExtra("position", index);
      startActivity(intent);
    }
  }

  /**
   * The three position helpers differ only in their target class; each passes the index through
   * unchanged with no range check.
   */
  void openSearchList(int index) {
    Intent intent = new Intent(context, SearchListActivity.class);
    intent.putExtra("position", index);
    startActivity(intent);
  }

  void openSearchDetail(int index) {
    Intent intent = new Intent(context, SearchDetailActivity.class);
    intent.putExtra("position", index);
    startActivity(intent);
  }

  void openSeeDetail(int index) {
    Intent intent = new Intent(context, SeeDetailActivity.class);
    intent.putExtra("position", index);
    startActivity(intent);
  }
}
