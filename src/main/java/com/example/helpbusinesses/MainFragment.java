/*
 * Builds the home screen from the stored user id and "status" value. initView binds the views,
 * sets the captions and tap targets for that status, and wires pull-to-refresh. initData sends
 * four POST requests: one for two messages, two for three issues each (status "1" and "2"), and
 * one for banner image URLs. The fields rows, rows2 and rows3 are shared by the response
 * callbacks, which replace them, and the refresh listener, which clears them before asking again.
 * Tapping an item opens a detail screen chosen by status3 and passes the item's id as "issuseId".
 */
package com.example.helpbusinesses;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.helpbusinesses.adapter.BannerImageAdapter;
import com.example.helpbusinesses.bean.DaiBanBean;
import com.example.helpbusinesses.bean.LunBoBean;
import com.example.helpbusinesses.bean.NewsBean;
import com.example.helpbusinesses.nohttputils.CustomCallBack;
import com.example.helpbusinesses.nohttputils.NetUtils;
import com.example.helpbusinesses.nohttputils.StateView;
import com.example.helpbusinesses.utils.FormatCurrentData;
import com.example.helpbusinesses.utils.SpUtils;
import com.example.helpbusinesses.webqita.DaichuliActivity;
import com.example.helpbusinesses.webqita.TongjiActivity;
import com.example.helpbusinesses.webqita.YiBanjieActivity;
import com.example.helpbusinesses.webqita.YiYuqiActivity;
import com.example.helpbusinesses.webviewlingdao.TongjiLingdaoActiVity;
import com.example.helpbusinesses.webviewqiye.ConductActivity;
import com.example.helpbusinesses.webviewqiye.FinishActivity;
import com.example.helpbusinesses.webviewqiye.NewActivity;
import com.example.helpbusinesses.webviewqiye.YiFankuiActivity;
import com.example.helpbusinesses.webviewqiye.YuQiActivity;
import com.example.helpbusinesses.webviewzhuqi.DaiChuLiJsAvtivity;
import com.example.helpbusinesses.webviewzhuqi.JinxingzhongJsActivity;
import com.example.helpbusinesses.webviewzhuqi.YiBanJieJsActivity;
import com.example.helpbusinesses.webviewzhuqi.YiFanKuiActivity2;
import com.example.helpbusinesses.webviewzhuqi.YiYuQiJsActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//首页
public class MainFragment extends BaseFragment {


    private ImageView iv_xinxi;
    private LinearLayout ll_xinjian;

    private RecyclerView rv_new;
    private RecyclerView rv_daiban;
    private LinearLayout ll_jinxing;
    private LinearLayout ll_wanjie;
    private LinearLayout ll_yuqi;
    private TextView et_search;
    private RecyclerView rv_daiban2;
    private RefreshLayout refreshLayout;
    /**
     * rows, rows2 and rows3 hold the lists shown by rv_new, rv_daiban and rv_daiban2. Each stays
     * null until its request first succeeds, and every later success replaces it rather than
     * adding to it.
     */
    private List<NewsBean.RowsBean> rows;
    private List<DaiBanBean.RowsBean> rows2;
    private List<DaiBanBean.RowsBean> rows3;
    /**
     * userid and status3 are read once in initView, then sent with the requests and used to pick
     * detail screens. A change to the stored values takes effect only when initView runs again.
     */
    private String userid;
    private String status3;

    // 轮播图
    private Banner banner;

    /**
     * Must run before initData, because the requests send userid and status3 and the callbacks
     * write into banner and the three RecyclerViews that are found here.
     */
    @Override
    protected void initView() {

        tv_jinxingzhong = view.findViewById(R.id.tv_jinxingzhong);
        // status3 equal to "501" opens JinxingzhongJsActivity; any other value, including none
        // stored, opens JinXingZhong2Activity.
        tv_jinxingzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("501".equals(status3)){
                    Intent intent = new Intent(getActivity(), JinxingzhongJsActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), JinXingZhong2Activity.class);
                    startActivity(intent);
                }

            }
        });

        tv_yifankui = view.findViewById(R.id.tv_yifankui);
        // This uses the same two-way choice on status3 as tv_jinxingzhong: "501" opens
        // YiFankuiActivity, anything else opens YiFanKuiActivity2.
        tv_yifankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("501".equals(status3)) {
                    Intent intent = new Intent(getActivity(), YiFankuiActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), YiFanKuiActivity2.class);
                    startActivity(intent);
                }

            }
        });


        // status3 and the local status further down read the same "status" key. status3 is a field
        // so the list callbacks can reach it, while status is captured by the click listeners in
        // this method.
        userid = SpUtils.getParam(getActivity(), "userid", "");
        status3 = SpUtils.getParam(getActivity(), "status", "");

        // Each RecyclerView needs its own LayoutManager, since one instance can be attached to
        // only one RecyclerView at a time. All three refuse vertical scrolling, so the lists never
        // consume vertical drags themselves.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager dbLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager dbLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The listeners below capture this value as read now, so they keep using it even if the
        // stored status changes later.
        String status = SpUtils.getParam(getActivity(), "status", "");

        iv_xinxi = view.findViewById(R.id.iv_xinxi);
        iv_xinxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent message = new Intent().setClass(getActivity(), MessageListActivity.class);
                startActivity(message);
            }
        });

        ll_xinjian = view.findViewById(R.id.ll_xinjian);
        // ll_xinjian, ll_jinxing and ll_wanjie route the same way: "501", "502" and "504" each
        // open their own screen, and any other value, "503" included, starts nothing.
        ll_xinjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("501".equals(status)) {
                    Intent xinjian = new Intent().setClass(getActivity(), NewActivity.class);
                    startActivity(xinjian);
                } else if ("502".equals(status)) {
                    Intent dcl = new Intent().setClass(getActivity(), DaiChuLiJsAvtivity.class);
                    startActivity(dcl);
                } else if ("503".equals(status)) {

                } else if ("504".equals(status)) {
                    Intent dcl = new Intent().setClass(getActivity(), DaichuliActivity.class);
                    startActivity(dcl);
                }
            }
        });
        ll_jinxing = view.findViewById(R.id.ll_jinxing);
        ll_jinxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("501".equals(status)) {
                    Intent jinxing = new Intent().setClass(getActivity(), ConductActivity.class);
                    startActivity(jinxing);
                } else if ("502".equals(status)) {
                    Intent yiban = new Intent().setClass(getActivity(), JinxingzhongJsActivity.class);
                    startActivity(yiban);

                } else if ("503".equals(status)) {

                } else if ("504".equals(status)) {
                    Intent ybj = new Intent().setClass(getActivity(), YiBanjieActivity.class);
                    startActivity(ybj);
                }
            }
        });
        ll_wanjie = view.findViewById(R.id.ll_wanjie);
        ll_wanjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("501".equals(status)) {
                    Intent finish = new Intent().setClass(getActivity(), FinishActivity.class);
                    startActivity(finish);
                } else if ("502".equals(status)) {
                    Intent ydj = new Intent().setClass(getActivity(), YiBanJieJsActivity.class);
                    startActivity(ydj);
                } else if ("503".equals(status)) {

                } else if ("504".equals(status)) {
                    Intent ydj = new Intent().setClass(getActivity(), YiYuqiActivity.class);
                    startActivity(ydj);
                }
            }
        });
        ll_yuqi = view.findViewById(R.id.ll_yuqi);
        // This is the only entry with a target for "503", which opens TongjiLingdaoActiVity; "504"
        // opens TongjiActivity here.
        ll_yuqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ("501".equals(status)) {
                    Intent yuqi = new Intent().setClass(getActivity(), YuQiActivity.class);
                    startActivity(yuqi);
                } else if ("502".equals(status)) {
                    Intent ydq = new Intent().setClass(getActivity(), YiYuQiJsActivity.class);
                    startActivity(ydq);
                } else if ("503".equals(status)) {
                    Intent tongji = new Intent().setClass(getActivity(), TongjiLingdaoActiVity.class);
                    startActivity(tongji);
                } else if ("504".equals(status)) {
                    Intent yiyq = new Intent().setClass(getActivity(), TongjiActivity.class);
                    startActivity(yiyq);
                }
            }
        });
        et_search = view.findViewById(R.id.et_search);
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent search = new Intent().setClass(getActivity(), WebViewSearch.class);
                startActivity(search);
            }
        });


        banner = view.findViewById(R.id.banner);
        rv_new = view.findViewById(R.id.rv_new);
        rv_daiban = view.findViewById(R.id.rv_daiban);
        rv_daiban2 = view.findViewById(R.id.rv_daiban2);
        rv_new.setLayoutManager(layoutManager);
        rv_daiban.setLayoutManager(dbLayoutManager);
        rv_daiban2.setLayoutManager(dbLayoutManager2);
        tv_one = view.findViewById(R.id.tv_one);
        tv_two = view.findViewById(R.id.tv_two);
        tv_three = view.findViewById(R.id.tv_three);
        tv_four = view.findViewById(R.id.tv_four);
        // The captions follow the same status values as the click targets above, so a caption and
        // its screen change together. With any other status value the four texts are left
        // unchanged.
        if ("501".equals(status)) {
            tv_one.setText("新建");
            tv_two.setText("待处理");
            tv_three.setText("待评价");
            tv_four.setText("已逾期");
        } else if ("502".equals(status)) {
            tv_one.setText("待处理");
            tv_two.setText("进行中");
            tv_three.setText("已办结");
            tv_four.setText("已逾期");
        } else if ("503".equals(status)) {
            tv_one.setText("省工作组");
            tv_two.setText("市活动办");
            tv_three.setText("7个工作组");
            tv_four.setText("统计");
        } else if ("504".equals(status)) {
            tv_one.setText("待处理");
            tv_two.setText("已办结");
            tv_three.setText("已逾期");
            tv_four.setText("统计");
        }

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is active: load-more is switched off on the next line, and the
        // header uses the smartrefresh library's Material style.
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The lists stay null until their first successful response, hence the null checks
                // before clearing. Each adapter is told, so no stale row is left on show.
                if (rows != null) {
                    rows.clear();
                    rv_new.getAdapter().notifyDataSetChanged();
                }
                if (rows2 != null) {
                    rows2.clear();
                    rv_daiban.getAdapter().notifyDataSetChanged();
                }
                if (rows3 != null) {
                    rows3.clear();
                    rv_daiban2.getAdapter().notifyDataSetChanged();
                }
                // Only the three list requests are sent again. The banner request in initData is
                // not repeated, so the banner keeps the images it first loaded.
                getNetMessageList();//公告数据
                getNetWentiList();//问题数据
                getNetWentiList2();//问题数据
                // finishRefresh runs at once, so the header closes while the requests are still in
                // flight, and each list reappears when its own callback arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // This only closes the footer after a 2000 ms delay and loads nothing; load-more
                // is turned off above.
                refreshlayout.finishLoadmore(2000);
            }
        });

    }

    /**
     * These views are assigned in initView, where tv_one to tv_four also get their captions from
     * the stored status.
     */
    private TextView tv_jinxingzhong;
    private TextView tv_yifankui;
    TextView tv_four;
    TextView tv_three;
    TextView tv_two;
    TextView tv_one;

    /**
     * Asks for page 1 with 2 rows per page, tagged with status3. On success it shows the rows in
     * rv_new through a new CommonAdapter.
     */
    private void getNetMessageList() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("pageNum", "1");
        map.put("pageSize", "2");
        map.put("tag", status3);
        // The body is built from a String map, so every value is sent as a JSON string, e.g.
        // "pageNum":"1" and not a number.
        JSONObject jsonObject = new JSONObject(map);
        NetUtils.callJSONObjectNetPost(MyApplication.baseurl + "wrzq/message/APPlist", jsonObject, new CustomCallBack<String>(new StateView(), getActivity()) {
            @Override
            protected void getData(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // Only code "0" counts as success. Any other code shows the server's "msg" as
                    // a toast. A reply without "code" or "msg" throws JSONException, which shows the
                    // network error toast; the list keeps what it showed, emptied by a pull to refresh.
                    if ("0".equals(object.get("code").toString())) {
                        Gson gson = new Gson();
                        NewsBean newsBean = gson.fromJson(s, NewsBean.class);
                        // The list is replaced and a new adapter is set on every success. The
                        // refresh listener's clear therefore acts on the old list just before this
                        // swap.
                        rows = newsBean.rows;
                        rv_new.setAdapter(new CommonAdapter<NewsBean.RowsBean>(getActivity(), R.layout.item_litnews, rows) {
                            @Override
                            protected void convert(ViewHolder viewHolder, NewsBean.RowsBean item, int i) {
                                ImageView iv_dian = (ImageView) viewHolder.getView(R.id.iv_dian);
                                // examine equal to 2 gives the hongdian marker and any other value
                                // gives dian. Both branches set a background, so a reused
                                // ViewHolder never keeps the marker of an earlier row.
                                if (item.examine == 2) {
                                    iv_dian.setBackgroundResource(R.mipmap.hongdian);
                                } else {
                                    iv_dian.setBackgroundResource(R.mipmap.dian);
                                }

                                LinearLayout ll_list = (LinearLayout) viewHolder.getView(R.id.linearlayout);
                                // A new listener is set each time a row is bound and captures the
                                // row bound now, so a reused view opens the current row's issue.
                                ll_list.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if ("501".equals(status3)) {
                                            Intent intent1 = new Intent(getActivity(), WenTiXiangQingWevView.class);
                                            // Appending "" turns the id into a string whatever its
                                            // type, e.g. 15 becomes "15". NewsBean rows name this
                                            // field issuseId, while DaiBanBean rows use issuse_id.
                                            intent1.putExtra("issuseId", item.issuseId + "");
                                            startActivity(intent1);
                                        } else {
                                            Intent intent1 = new Intent(getActivity(), WenTiXiangQingWevView2.class);
                                            intent1.putExtra("issuseId", item.issuseId + "");
                                            startActivity(intent1);
                                        }
                                    }
                                });
                                TextView tv_title = (TextView) viewHolder.getView(R.id.text);
                                TextView tv_time = (TextView) viewHolder.getView(R.id.text2);
                                // The shown time is the text FormatCurrentData.getTimeRange
                                // derives from createTime, not createTime itself.
                                String updateTime = FormatCurrentData.getTimeRange(item.createTime);

                                tv_title.setText(item.headline);
                                tv_time.setText(updateTime);
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), object.get("msg").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A new StateView shows the error here, not the one passed to the callback's
                    // constructor.
                    new StateView().showError(getActivity());
                }


            }
        });
    }

    // 问题列表  待办
    private void getNetWentiList() {

        // Same flow as getNetMessageList but for issues: status "1", 3 rows per page, results into
        // rows2 and rv_daiban. tag is read from SpUtils again instead of using status3, though
        // both come from the same "status" key.
        Map<String, String> map = new HashMap<>();
        String tag = SpUtils.getParam(getActivity(), "status", "");
        map.put("userId", userid);
        map.put("pageNum", "1");
        map.put("pageSize", "3");
        map.put("status", "1");
        map.put("tag", tag);
        JSONObject jsonObject = new JSONObject(map);
        NetUtils.callJSONObjectNetPost(MyApplication.baseurl + "wrzq/issues/APPselectList", jsonObject, new CustomCallBack<String>(new StateView(), getActivity()) {
            @Override
            protected void getData(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if ("0".equals(object.get("code").toString())) {
                        Gson gson = new Gson();
                        DaiBanBean daiBanBean = gson.fromJson(s, DaiBanBean.class);
                        rows2 = daiBanBean.rows;
                        //   问题列表
                        rv_daiban.setAdapter(new CommonAdapter<DaiBanBean.RowsBean>(getActivity(), R.layout.item_daiban, rows2) {
                            @Override
                            protected void convert(ViewHolder viewHolder, DaiBanBean.RowsBean item, int i) {
                                LinearLayout ll_list = (LinearLayout) viewHolder.getView(R.id.linearlayout);
                                ll_list.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if ("501".equals(status3)) {
                                            Intent intent1 = new Intent(getActivity(), WenTiXiangQingWevView.class);
                                            intent1.putExtra("issuseId", item.issuse_id + "");
                                            startActivity(intent1);
                                        } else {
                                            Intent intent1 = new Intent(getActivity(), WenTiXiangQingWevView2.class);
                                            intent1.putExtra("issuseId", item.issuse_id + "");
                                            startActivity(intent1);
                                        }
                                    }
                                });
                                TextView tv_title = (TextView) viewHolder.getView(R.id.text);

                                tv_title.setText(item.title);
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), object.get("msg").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    new StateView().showError(getActivity());
                }


            }
        });
    }

    //  问题列表
    private void getNetWentiList2() {

        // Differs from getNetWentiList only in sending status "2" and in filling rows3 and
        // rv_daiban2; both use the same endpoint and page size.
        Map<String, String> map = new HashMap<>();
        String tag = SpUtils.getParam(getActivity(), "status", "");
        map.put("userId", userid);
        map.put("pageNum", "1");
        map.put("pageSize", "3");
        map.put("status", "2");
        map.put("tag", tag);
        JSONObject jsonObject = new JSONObject(map);
        NetUtils.callJSONObjectNetPost(MyApplication.baseurl + "wrzq/issues/APPselectList", jsonObject, new CustomCallBack<String>(new StateView(), getActivity()) {
            @Override
            protected void getData(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if ("0".equals(object.get("code").toString())) {
                        Gson gson = new Gson();
                        DaiBanBean daiBanBean = gson.fromJson(s, DaiBanBean.class);
                        rows3 = daiBanBean.rows;
                        //   问题列表
                        rv_daiban2.setAdapter(new CommonAdapter<DaiBanBean.RowsBean>(getActivity(), R.layout.item_daiban, rows3) {
                            @Override
                            protected void convert(ViewHolder viewHolder, DaiBanBean.RowsBean item, int i) {


                                // The title is set before the listener here, the reverse of
                                // getNetWentiList; the order does not change what is shown or
                                // opened.
                                TextView tv_title = (TextView) viewHolder.getView(R.id.text);
                                tv_title.setText(item.title);
                                LinearLayout ll_list = (LinearLayout) viewHolder.getView(R.id.linearlayout);
                                ll_list.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if ("501".equals(status3)) {
                                            Intent intent1 = new Intent(getActivity(), WenTiXiangQingWevView.class);
                                            intent1.putExtra("issuseId", item.issuse_id + "");
                                            startActivity(intent1);
                                        } else {
                                            Intent intent1 = new Intent(getActivity(), WenTiXiangQingWevView2.class);
                                            intent1.putExtra("issuseId", item.issuse_id + "");
                                            startActivity(intent1);
                                        }
                                    }
                                });

                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), object.get("msg").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    new StateView().showError(getActivity());
                }


            }
        });
    }


    /**
     * Sends the three list requests, then the banner request. Each callback writes only its own
     * field and view, so the order in which replies arrive does not matter.
     */
    @Override
    protected void initData() {


        getNetMessageList();
        getNetWentiList();
        getNetWentiList2();                                    // 轮播图
        // An empty map yields the body {}, so the banner request sends no user id or status.
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        NetUtils.callJSONObjectNetPost(MyApplication.baseurl + "wrzq/file/APPlist", jsonObject, new CustomCallBack<String>(new StateView(), getActivity()) {
            @Override
            protected void getData(String s) {
                // Unlike the list callbacks, this one does not check "code" and parses the reply
                // directly as LunBoBean. A reply without rows, such as an error, leaves the banner
                // as it is.
                Gson gson = new Gson();
                LunBoBean lunBoBean = gson.fromJson(s, LunBoBean.class);
                if (lunBoBean.rows == null) {
                    return;
                }
                // The URLs keep the order of rows, so the banner shows images in the order the
                // server returns them. An empty rows list gives an adapter with no images.
                List<String> mlist = new ArrayList<>();
                for (int i = 0; i < lunBoBean.rows.size(); i++) {
                    mlist.add(lunBoBean.rows.get(i).fileUrl);
                }


                // Each image stays for 5000 ms. The corner radius is 5 dp, turned into pixels for
                // the screen density by BannerUtils.dp2px.
                banner.setLoopTime(5000);
                //设置适配器
                banner.setAdapter(new BannerImageAdapter(mlist));
                //设置指示器
                banner.setIndicator(new CircleIndicator(getActivity()));
                //设置圆角裁剪
                banner.setBannerRound(BannerUtils.dp2px(5));
                //轮播图开始滚动
                banner.start();
            }

        });


    }

    /**
     * shouyefragment must contain every id looked up in initView; otherwise findViewById returns
     * null and the next call on that view throws.
     */
    @Override
    protected int getLayout() {
        return R.layout.shouyefragment;
    }

}
