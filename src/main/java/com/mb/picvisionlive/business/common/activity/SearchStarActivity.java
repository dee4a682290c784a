/*
 * A star search screen that first shows hot search words and saved history, then swaps to a paged
 * result list. A search starts from the keyboard search action, the right title button, or a tap
 * on a hot or history word. Each new search resets the page counter and clears the results before
 * it asks the presenter for page 1. Results come back through onResultWithPage and are appended,
 * and the footer's load-more asks for the next page using the text currently in the box. Tapping a
 * star row returns that star to the caller through setResult and closes the screen.
 */
package com.mb.picvisionlive.business.common.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.SearchBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.common.adapter.HistorySearchAdapter;
import com.mb.picvisionlive.business.common.adapter.HotSearchAdapter;
import com.mb.picvisionlive.business.common.adapter.StarAttentionAdapter;
import com.mb.picvisionlive.business.common.listener.OnStarClickListener;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.utils.SearchHistory;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;
import com.mb.picvisionlive.frame.widget.FlowLayoutManager;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.GifHeader;
import com.mb.picvisionlive.frame.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own text watcher and keyboard-action listener, and it is the word and star
 * click callback that each of the three adapters receives as `this`.
 */
public class SearchStarActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener,
                                                               OnStarClickListener {
     
     @BindView(R.id.et_search)
     EditText           etSearch;
     @BindView(R.id.iv_clear_search_word)
     ImageView          ivClearSearchWord;
     @BindView(R.id.iv_normal_right_img)
     TextView           ivNormalRightImg;
     @BindView(R.id.rl_title)
     RelativeLayout     rlTitle;
     @BindView(R.id.rv_hot_search)
     RecyclerView       rvHotSearch;
     @BindView(R.id.iv_delete_history_search)
     ImageView          ivDeleteHistorySearch;
     @BindView(R.id.ll_history_search)
     LinearLayout       llHistorySearch;
     @BindView(R.id.rv_history_search)
     RecyclerView       rvHistorySearch;
     @BindView(R.id.ll_search_before)
     LinearLayout       llSearchBefore; //搜索前展示的布局
     @BindView(R.id.scroll_view)
     NestedScrollView   scrollView;
     @BindView(R.id.rv_search_after)
     RecyclerView       rvSearchAfter;  //搜索后展示的列表
     @BindView(R.id.spring_view)
     SpringView springView;
     private HistorySearchAdapter      historyAdapter;
     /**
      * Search history as loaded from SearchHistory; it can be null, in which case the history
      * adapter gets a new empty list instead.
      */
     private List<String>              historyWords;
     private HotSearchAdapter          hotAdapter;
     private StarAttentionAdapter      searchAdapter;
     private UserPresenter       presenter;
     private SelectedStar        selectedStar;    //当前关注的那个明星，用户关注成功后改变item的状态
     /**
      * The next result page to request. Starts at 1, is set back to 1 by searchWord, and is raised
      * only when a non-empty page arrives.
      */
     private int page = 1;

     /**
      * Pairs a chosen star with its row index in the result list, so that onResult can replace
      * exactly that row when the follow state changes.
      */
     public class SelectedStar {
          public StarBean star;
          public int position;

          public SelectedStar(StarBean star, int position) {
               this.star = star;
               this.position = position;
          }
     }

     @Override
     protected int getContentLayoutId() {
          return R.layout.activity_search_star;
     }

     /**
      * Every bound click id lands here; iv_back has no field and exists only for this handler.
      */
     @OnClick({R.id.iv_back, R.id.iv_clear_search_word, R.id.iv_normal_right_img, R.id.iv_delete_history_search})
     public void onViewClicked(View view) {
          switch (view.getId()) {
               case R.id.iv_back:
                    finish();
                    break;
               case R.id.iv_clear_search_word:
                    // Emptying the text fires afterTextChanged, which brings back the pre-search
                    // layout and hides this clear icon.
                    etSearch.setText("");
                    break;
               case R.id.iv_delete_history_search:
                    TipDialog.show(this, "删除记录", "是否删除历史纪录", new TipDialog.ConfirmListener() {
                         @Override
                         public void onConfirm(boolean confirm) {
                              if (confirm) {
                                   // Clears the stored history words and the list the adapter
                                   // shows, so the screen and the store stay in step.
                                   SearchHistory.clearStarWords();
                                   historyAdapter.getItems().clear();
                                   historyAdapter.notifyDataSetChanged();
                              }
                         }
                    });
                    break;
               case R.id.iv_normal_right_img:
                    // Runs a fresh search on the trimmed text. Empty text only clears the current
                    // results, because doSearch ignores empty words.
                    searchWord(etSearch.getText().toString().trim());
                    break;
          }
     }

     @Override
     protected void initViews(Bundle savedInstanceState) {
          super.initViews(savedInstanceState);
          presenter = new UserPresenter(this);
          // The tag given here is matched in onResult, which appends the returned hot words to
          // hotAdapter.
          presenter.getHotSearchWords("hotSearchWordData");
     }

     @Override
     protected void setupWindow(Bundle savedInstanceState) {
          super.setupWindow(savedInstanceState);
          /**6.0以上的沉浸式状态栏*/
          if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               //布局延伸到状态栏下方
               getWindow().getDecorView().setSystemUiVisibility(
                       View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
               //设置状态栏颜色
               StatusBarUtils.setStatusBarColor(this, R.color.transparent);
          }
          initSpringView();
          // Hot words and history words are laid out as wrapping chips through FlowLayoutManager
          // rather than as a single column.
          rvHotSearch.setLayoutManager(new FlowLayoutManager(this, true));
          hotAdapter = new HotSearchAdapter(this, new ArrayList<>(), this);
          rvHotSearch.setAdapter(hotAdapter);
          historyWords = SearchHistory.getStarWords();
          rvHistorySearch.setLayoutManager(new FlowLayoutManager(this, true));
          // Falls back to an empty list when no history is stored, so the adapter never receives
          // null.
          historyAdapter = new HistorySearchAdapter(this, historyWords == null ? new ArrayList<>() : historyWords, this);
          rvHistorySearch.setAdapter(historyAdapter);

          rvSearchAfter.setLayoutManager(new LinearLayoutManager(this));
          searchAdapter = new StarAttentionAdapter(this, new ArrayList<>(), this);
          rvSearchAfter.setAdapter(searchAdapter);
          searchAdapter.notifyDataSetChanged();
     }

     /**
      * Only the footer is active. Pull-down refresh is off and its callback is empty, so the only
      * gesture here is load-more.
      */
     private void initSpringView() {
          GifFooter footer = new GifFooter(this);
          springView.setFooter(footer);
          GifHeader header = new GifHeader(this);
          springView.setHeader(header);
          springView.setEnableHeader(false);
          springView.setEnableFooter(true);
          springView.setListener(new SpringView.OnFreshListener() {
               @Override
               public void onRefresh() {

               }

               @Override
               public void onLoadmore() {
                    // Load-more reads whatever is in the box right now and relies on page already
                    // holding the next page number.
                    String key = etSearch.getText().toString().trim();
                    SearchStarActivity.this.doSearch(key);
               }
          });
     }

     @Override
     protected void onAfterCreate(Bundle savedInstanceState) {
          super.onAfterCreate(savedInstanceState);
          etSearch.setOnEditorActionListener(this);
          // Every text change goes to afterTextChanged, which toggles the clear icon and the
          // pre-search layout.
          etSearch.addTextChangedListener(this);
     }

     /**监听软件盘上的搜索触发事件*/
     @Override
     public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          // Only the keyboard search action is consumed, by returning true; any other action is
          // left to default handling.
          if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               llSearchBefore.setVisibility(View.GONE);
               springView.setVisibility(View.VISIBLE);
               String key = etSearch.getText().toString().trim();
               searchWord(key);
               return true;
          }
          return false;
     }

     @Override
     public void beforeTextChanged(CharSequence s, int start, int count, int after) {

     }

     @Override
     public void onTextChanged(CharSequence s, int start, int before, int count) {

     }

     @Override
     public void afterTextChanged(Editable s) {
          // Empty text returns to the pre-search layout; the items in the result list are kept
          // until the next searchWord clears them.
          if (TextUtils.isEmpty(s.toString())) {
               springView.setVisibility(View.GONE);
               llSearchBefore.setVisibility(View.VISIBLE);
               ivClearSearchWord.setVisibility(View.GONE);
          } else {
               ivClearSearchWord.setVisibility(View.VISIBLE);
          }
     }

     @Override
     public void onHistoryWordClick(String word) {
          etSearch.setText(word);
          // Moves the cursor to the end of the word that was filled in.
          etSearch.setSelection(etSearch.getText().length());
          searchWord(word);
     }

     /**
      * Does nothing for an empty word. Otherwise it makes the results visible, stores the word in
      * history on page 1 only (so load-more does not add it again), and sends a request tagged
      * "search" with the page number as a string.
      */
     void doSearch(String word) {
          if (!TextUtils.isEmpty(word)) {
               if (llSearchBefore.isShown()) {
                    llSearchBefore.setVisibility(View.GONE);
               }
               if(!springView.isShown()){
                    springView.setVisibility(View.VISIBLE);
               }
               if (page == 1) {
                    SearchHistory.addStarWord(word);
               }
               presenter.searchStars("search", word, "star", String.valueOf(page));
          }
     }

     /**
      * Starts a new search. For example, after two pages have loaded page is 3; a new word puts it
      * back to 1 and empties the list before page 1 is requested.
      */
     void searchWord(String word) {
          page = 1;
          searchAdapter.getItems().clear();
          searchAdapter.notifyDataSetChanged();
          doSearch(word);
     }

     @Override
     public void onHotWordClick(String word) {
          etSearch.setText(word);
          etSearch.setSelection(etSearch.getText().length());
          searchWord(word);
     }

     /**
      * Only StarBean rows act on a tap. The star goes back under the extra "search_star_bean" with
      * RESULT_OK, and the activity then closes.
      */
     @Override
     public void onStarClick(int position, Object object) {
          if (object instanceof StarBean) {
               StarBean searchBean = (StarBean) object;
               selectedStar = new SelectedStar(searchBean, position);
               Intent intent = new Intent();
               intent.putExtra("search_star_bean", selectedStar.star);
               setResult(RESULT_OK, intent);
               finish();
          }
     }

     /**
      * A non-empty list is appended and page goes up by one, so page 1 with results makes the next
      * load-more ask for page 2. An empty or null list leaves page as it was.
      */
     @Override
     public void onResultWithPage(String tag, Object result, Page page) {
          super.onResultWithPage(tag, result, page);
          if ("search".equals(tag)) {
               List<SearchBean> searchBeanList = (List<SearchBean>) result;
               if (searchBeanList != null && searchBeanList.size() > 0) {
                    searchAdapter.getItems().addAll(searchBeanList);
                    searchAdapter.notifyDataSetChanged();
                    this.page++;
               }
               // Stops the spring animation whether or not anything arrived, so the footer does
               // not stay in its loading state.
               springView.onFinishFreshAndLoad();
          }
     }

     @Override
     public void onFailure(String id, Throwable throwable) {
          super.onFailure(id, throwable);
          if ("search".equals(id)){
               // A failed search also has to end the footer's loading state.
               springView.onFinishFreshAndLoad();
          }
     }

     @Override
     public void onResult(String tag, Object result) {
          super.onResult(tag, result);
          /**更新搜索后的list中当前item的关注状态*/
          if ("attentionStar".equals(tag)) {
               AttentionBean attentionBean = (AttentionBean) result;
               // The star is marked as followed only when the returned type equals 0. The row at
               // the stored position is then replaced with a new "star" SearchBean, and only that
               // item is redrawn.
               selectedStar.star.setIsFollow(attentionBean.getType() == 0);
               SearchBean searchBean = new SearchBean(selectedStar.star, "star");
               searchAdapter.getItems().set(selectedStar.position, searchBean);
               searchAdapter.notifyItemChanged(selectedStar.position);
          } else if ("hotSearchWordData".equals(tag)) {
               // The result is used as a raw list, and its elements go straight into the hot-word
               // adapter.
               List hotWordList = (List) result;
               hotAdapter.getItems().addAll(hotWordList);
               hotAdapter.notifyDataSetChanged();
          }
     }
}
