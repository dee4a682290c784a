/*
 * Screen for creating a new support post or editing an existing one, with a title, rich HTML
 * content, cover image, start and end times, target amount, refund choice and a list of
 * price/description tiers. start passes an optional supportId; when it is present, initViews asks
 * the presenter for the post's details. Presenter replies arrive in onResult, keyed by the same
 * tag strings that were passed with each request, and they fill the form, set images or close the
 * screen. Chosen pictures come back through onActivityResult, are uploaded, and their URLs become
 * either the cover or an image inside the editor. The header's right text validates the form and
 * sends either a release or an update request.
 */
package com.mb.picvisionlive.business.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.business.biz.bean.ItemListBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.biz.bean.StarUserBean;
import com.mb.picvisionlive.business.biz.bean.SupportDescriptBean;
import com.mb.picvisionlive.business.biz.bean.SupportDetailBean;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.GroupRequestPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DensityUtils;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.utils.DateUtils;
import com.mb.picvisionlive.frame.utils.SoftKeyboardWatcher;
import com.mb.picvisionlive.frame.widget.CustomRichEditor;
import com.mb.picvisionlive.frame.widget.DateTimePickerFragment;
import com.mb.picvisionlive.frame.widget.SupportDescriptPanel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

public class PublishSupportActivity extends BaseHeaderActivity implements DateTimePickerFragment.DateTimeSelectListener {
	@BindView(R.id.radioGroup)
	RadioGroup radioGroup;
	@BindView(R.id.endTime)
	TextView endTime;
	@BindView(R.id.et_targetBalance)
	EditText etTargetBalance;
	@BindView(R.id.startTime)
	TextView startTime;

	@BindView(R.id.tv_start_time)
	TextView tvStartTime;

	@BindView(R.id.iv_back_start_time)
	ImageView ivBackStartTime;
	@BindView(R.id.tv_end_time)
	TextView tvEndTime;
	@BindView(R.id.iv_back_end_time)
	ImageView ivBackEndTime;

	@BindView(R.id.tv_target_balance)
	TextView tvTargetBalance;
	@BindView(R.id.iv_back_target_balance)
	ImageView ivBackTargetBalance;

	@BindView(R.id.et_title)
	EditText etTitle;
	@BindView(R.id.divider_view3)
	View dividerView3;
	@BindView(R.id.et_rich_content)
	CustomRichEditor etRichContent;
	@BindView(R.id.cir_avatar)
	CircleImageView cirAvatar;

	@BindView(R.id.ll_start_time)
	LinearLayout llStartTime;
	@BindView(R.id.ll_end_time)
	LinearLayout llEndTime;
	@BindView(R.id.llSupport)
	LinearLayout llSupport;

	@BindView(R.id.iv_add_support)
	ImageView ivAddSupport;
	@BindView(R.id.iv_add_image)
	ImageView ivAddImage;
	@BindView(R.id.rl_container)
	RelativeLayout rlContainer;

	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;
  @BindView(R.id.rb_no)
  RadioButton rbNo;
  @BindView(R.id.rb_yes)
  RadioButton rbYes;

	/**
	 * Set by layoutListener to the root view height minus the bottom of the visible frame.
	 */
	private int keyboardHeight;

	/**
	 * Holds the tier rows; setupWindow creates it, and onExtraCreate, the add-tier click and
	 * submission all use it.
	 */
	private SupportDescriptPanel supportListManager;
	private GroupRequestPresenter uploadPresenter;
	private CommunityPresenter requestPresenter;
	private DateTimePickerFragment timePicker;

	private String title;


	/**
	 * Null until a cover upload returns or the details of an edited post are shown; submission
	 * refuses while it is null.
	 */
	private ImageBean.DataBean coverImage;

	/**
	 * Marks picker results that go into the editor, so onActivityResult can tell them apart from
	 * cover picks made with PictureConfig.CHOOSE_REQUEST.
	 */
	private final int richImageRequestCode = 0x74;

	/**
	 * Empty or null means a new post; otherwise it is the id of the post being edited.
	 */
	private String supportId;

	/**
	 * Filled by showSupportDetail; an update is sent only once it is non-null, so pressing submit
	 * before the details load sends nothing.
	 */
	private SupportDetailBean supportDetail;

	/**
	 * Next key for a tier row; it only grows, so keys are never reused. For example, a new post
	 * starts with key "0", and the next added tier gets "1".
	 */
	private int supportIndex = 0;

	/**
	 * Set just before an image is inserted; the editor's next text change consumes it.
	 */
	private boolean pendingImageInsert = false;
	/**
	 * -1 means no star is linked, and submission is blocked in that case.
	 */
	private int starId =-1;   //明星Id

	@Override
	protected void onPreCreate() {
		super.onPreCreate();

	}

	/**
	 * The context must be a BaseActivity because of the cast. An update later returns RESULT_OK to
	 * the caller under the UPDATE_SUP_LIST request code.
	 */
	public static void start(Context context, String supportId) {
		Intent intent = new Intent(context, PublishSupportActivity.class);
		intent.putExtra("supportId", supportId);
		((BaseActivity) context).startActivityForResult(intent, RequestCode.UPDATE_SUP_LIST.requestCode);
	}


	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_publish_support;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		supportId = this.getIntent().getStringExtra("supportId");
		uploadPresenter = new GroupRequestPresenter(this);
		requestPresenter = new CommunityPresenter(this);
		// Edit mode: the details arrive in onResult under "supportDetail" and are shown by
		// showSupportDetail.
		if (!TextUtils.isEmpty(supportId)) {
			// 编辑操作
			requestPresenter.getSupportDetails("supportDetail", supportId, DeviceUtils.getDeviceUniqueId(this));
		}
	}

	@Override
	protected void setupWindow(Bundle savedInstanceState) {
		super.setupWindow(savedInstanceState);
		// Allows digits and one decimal point; priceFilters then limits the digits after the
		// point.
		etTargetBalance.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		etTargetBalance.setFilters(priceFilters);
		supportListManager = new SupportDescriptPanel(this, llSupport);

		etRichContent.setEditorFontSize(DensityUtils.dp2px(this, 6.0f));
		etRichContent.setPlaceholder("请输入内容");
	}

	/**
	 * Typing "." into an empty field gives "0.". Once the field holds a point followed by two
	 * characters, as in "12.34" (substring ".34" has length 3), text typed after the point is dropped.
	 * Deletions still pass.
	 */
	InputFilter[] priceFilters = new InputFilter[]{new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			if (source.equals(".") && dest.toString().length() == 0) {
				return "0.";
			} else if (dest.toString().contains(".")) {
				int index = dest.toString().indexOf(".");
				String sub = dest.toString().substring(index);
				if (sub.length() == 3 && dstart > index) {
					return "";
				}
			}
			// Returning null accepts the typed text unchanged. The limit applies only after the
			// point, so inserting before it still works; for example, typing 9 at the start of
			// "12.34" gives "912.34".
			return null;
		}
	},};


	@Override
	protected void onExtraCreate(Bundle savedInstanceState) {
		super.onExtraCreate(savedInstanceState);
		setTitle2("发布应援");
		setRightText("发表");
		// A new post starts with one empty tier keyed "0"; in edit mode, showSupportDetail
		// supplies the rows instead.
		if (TextUtils.isEmpty(supportId)) {
			// 发表操作
			supportListManager.addItem(supportIndex + "");
			supportIndex++;
		}
		// 获取明星信息
		if(UserCache.hasLoggedIn()){
			if ("authpass".equals(UserCache.getUserBean().getStationmasterStatus())){
				requestPresenter.getRelationStarInfo("relationStarInfo");
			}else{
				StarBean star_ =  UserCache.getStar();
				if(star_ == null){
					List<StarBean> stars =  UserCache.getStarList();
					if(stars.size()>0){
						StarBean star = stars.get(0);
						 starId = star.getId();
						ImageLoader.loadAvatar(this, star.getHeadUrl(), cirAvatar);
					}else{
						ToastUtils.showToast("请先关注明星，再进行发布");
						finish();
					}
				}else{
					 starId = star_.getId();
					ImageLoader.loadAvatar(this, star_.getHeadUrl(), cirAvatar);
				}

			}
		}
	}

	@Override
	protected void onAfterCreate(Bundle savedInstanceState) {
		super.onAfterCreate(savedInstanceState);
		// The listener runs on every layout pass of the window, which includes each keyboard open
		// and close.
		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		etRichContent.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
			@Override
			public void onTextChange(String info) {
				// The flag makes the follow-up etRichContent.focusEditor() run only on the first text change
				// after an image result, not on every edit.
				if (pendingImageInsert) {
					pendingImageInsert = false;
					etRichContent.focusEditor();
				}
			}
		});

		// Shows the bottom tool bar only while the editor has focus.
		etRichContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (!llBottom.isShown()) {
						llBottom.setVisibility(View.VISIBLE);
					}
				} else {
					if (llBottom.isShown()) {
						llBottom.setVisibility(View.GONE);
					}
				}
			}
		});

	}

	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// Keyboard sizing runs only while the editor has focus. For example, with a root
			// height of 1920 and a visible bottom of 1100, the gap is 820, which is over 150, so
			// rlContainer becomes 820 tall and is shown. A gap of 150 or less counts as the
			// keyboard being closed, and both panels are hidden.
			if (etRichContent.hasFocus()) {
				Rect r = new Rect();
				getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
				int screenHeight = getWindow().getDecorView().getRootView().getHeight();

				keyboardHeight = screenHeight - r.bottom;
				if (keyboardHeight > 150) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
					params.height = keyboardHeight;
					rlContainer.setLayoutParams(params);

					llBottom.setVisibility(View.VISIBLE);
					rlContainer.setVisibility(View.VISIBLE);
				} else {
					llBottom.setVisibility(View.GONE);
					rlContainer.setVisibility(View.GONE);
				}
			}
		}
	};


	/**
	 * Single selection with compression is turned on, so onActivityResult reads only the first
	 * item's compressed path. requestCode comes back there and decides where the image ends up.
	 */
	private void openImagePicker(int requestCode, boolean iscrop) {
		PictureSelector.create(this)
				.openGallery(PictureMimeType.ofImage())
				.maxSelectNum(9)
				.minSelectNum(1)
				.imageSpanCount(4)
				.selectionMode(PictureConfig.SINGLE)
				.previewImage(true)
				.isCamera(true)
				.imageFormat(PictureMimeType.PNG)
				.isZoomAnim(true)
				.sizeMultiplier(0.5f)
				.enableCrop(false)
				.compress(true)
				.isGif(false)
				.freeStyleCropEnabled(true)
				.circleDimmedLayer(false)
				.showCropFrame(false)
				.showCropGrid(true)
				.openClickSound(false)
				.previewEggs(true)
				.cropCompressQuality(90)
				.minimumCompressSize(100)
				.synOrAsy(true)
				.scaleEnabled(true)
				.forResult(requestCode);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onRightTextClick(View view) {
		if (TextUtils.isEmpty(etTargetBalance.getText().toString().trim())) {
			ToastUtils.showToast("请填写目标金额");
			return;
		}
		// The target amount is parsed first, and the tier panel's checkAmount decides against it
		// whether to go on; this method returns without a toast of its own.
		if (!supportListManager.checkAmount(new BigDecimal(etTargetBalance.getText().toString().trim()))) {
			return;
		}
		// The remaining checks run in order, and the first one that fails shows its toast and
		// stops submission.
		if(starId == -1){
			ToastUtils.showToast("请选择关联明星");
			return;
		}
		title = etTitle.getText().toString().trim();
		String content = etRichContent.getHtml();
		if (TextUtils.isEmpty(title)) {
			ToastUtils.showToast("标题不能为空");
			return;
		}
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showToast("内容不能为空");
			return;
		}
		if (coverImage == null) {
			ToastUtils.showToast("请上传封面图");
			return;
		}
		String start = startTime.getText().toString().trim();
		String end = endTime.getText().toString().trim();
		if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
			ToastUtils.showToast("请选择开始时间与结束时间");
			return;
		}
		String target = etTargetBalance.getText().toString().trim();
		if (TextUtils.isEmpty(target)) {
			ToastUtils.showToast("请填写目标金额");
			return;
		}
		// Each tier becomes "price,description;"; for example, tiers 10/"A" and 20/"B" give
		// "10,A;20,B;", in the map's entry order.
		StringBuilder itemBuilder = new StringBuilder();
		for (Map.Entry<String, SupportDescriptBean> entry : supportListManager.getDescriptMap().entrySet()) {
			SupportDescriptBean value = entry.getValue();
			itemBuilder.append(value.price).append(",").append(value.descript).append(";");
		}
		// The displayed dates are converted back to numbers and sent as strings.
		long startTime = DateUtils.parseChineseDate(start);
		long endTime = DateUtils.parseChineseDate(end);
		// 发布应援
		if (TextUtils.isEmpty(supportId)) {
			requestPresenter.releaseSupport("supportRelease", title, content, coverImage.getUrl(),
					startTime + "", endTime + "", target, rbYes.isChecked() + "", itemBuilder.toString(),starId+"");
		} else {
			if (supportDetail != null) {
				requestPresenter.updateSupport("updateRelease", supportDetail.getId() + "", title, content, coverImage.getUrl(),
						startTime + "", endTime + "", target, rbYes.isChecked() + "", itemBuilder.toString(),starId+"");
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and results without data are ignored.
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == PictureConfig.CHOOSE_REQUEST) {
				// 图片选择结果回调
				List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
				if (selectList != null) {
					// The cover is uploaded under "uploadImage"; an image for the editor uses
					// "uploadImage2", so onResult can send the URL to the right place.
					uploadPresenter.uploadImage("uploadImage", selectList.get(0).getCompressPath());
				}
			} else if (requestCode == richImageRequestCode) {
				List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
				if (selectList != null) {
					uploadPresenter.uploadImage("uploadImage2", selectList.get(0).getCompressPath());
				}
			}
		}
	}

	@Override
	public void onResult(String type, Object result) {
		// Every branch matches a tag string that was passed with the request earlier.
		if ("uploadImage".equals(type)) {
			coverImage = (ImageBean.DataBean) result;
			ImageLoader.loadImage(this, coverImage.getUrl(), ivAddImage);
		} else if ("uploadImage2".equals(type)) {
			ImageBean.DataBean imageBean = (ImageBean.DataBean) result;
			// The flag is set before the insert, so the text change that the insert triggers
			// refocuses the editor exactly once.
			pendingImageInsert = true;
			etRichContent.focusEditor();
			// The alt text closes the alt attribute and adds a style that caps the image at the
			// editor's width.
			etRichContent.insertImage(imageBean.getUrl(), "picvision\" style=\"max-width:100%");
		} else if ("supportDetail".equals(type)) {
			showSupportDetail((SupportDetailBean) result);
		} else if ("supportRelease".equals(type)) {
			finish();
		} else if ("updateRelease".equals(type)) {
			// An update tells the caller, with RESULT_OK and type "sup", to refresh; a new release
			// just closes.
			Intent intent = new Intent();
			intent.putExtra("type", "sup");
			setResult(RESULT_OK, intent);
			finish();
		}else if ("relationStarInfo".equals(type)) {
			StarUserBean bean = (StarUserBean) result;
			starId = bean.getId();
			ImageLoader.loadAvatar(this, bean.getHeadUrl(), cirAvatar);
		}
	}

	/**
	 * Refills the form from a loaded post so that submission sends an update.
	 */
	private void showSupportDetail(SupportDetailBean result) {
		supportDetail = result;
		etTitle.setText(result.getTitle());
		etRichContent.setHtml(result.getContent());
		startTime.setText(DateUtils.formatChineseDate(result.getStartTime()));
		endTime.setText(DateUtils.formatChineseDate(result.getEndTime()));
		etTargetBalance.setText(result.getTargetMoney() + "");
		ImageLoader.loadImage(this, result.getCoverImage(), ivAddImage);
		// A cover built only from the URL lets the cover check pass without uploading the picture
		// again.
		coverImage = new ImageBean.DataBean();
		coverImage.setUrl(result.getCoverImage());

		rbNo.setChecked(!result.isIsRefund());
		rbYes.setChecked(result.isIsRefund());

		List<ItemListBean> itemList = result.getItemList();
		Map<String, SupportDescriptBean> descriptMap = new HashMap<>();
		// Tier keys continue from supportIndex, so rows added later do not collide with the loaded
		// ones.
		for (ItemListBean bean : itemList) {
			descriptMap.put(supportIndex + "", new SupportDescriptBean(new BigDecimal(bean.getMoney()), bean.getExplain()));
			supportIndex++;
		}
		supportListManager.setDescriptMap(descriptMap);
	}

	@OnClick({R.id.iv_tag, R.id.ll_start_time, R.id.ll_end_time, R.id.iv_add_support, R.id.iv_add_image, R.id.iv_pic})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_tag:
				SoftKeyboardWatcher.showKeyboardSafely(this);
				break;
			case R.id.ll_start_time:
				// Start and end share one picker instance; the tag given to show tells
				// onDateTimeSelected which field to fill.
				if (timePicker == null) {
					timePicker = new DateTimePickerFragment();
					timePicker.setOnDateTimeSelectListener((DateTimePickerFragment.DateTimeSelectListener) this);
				}
				timePicker.show(getSupportFragmentManager(), "start_time");
				break;
			case R.id.ll_end_time:
				if (timePicker == null) {
					timePicker = new DateTimePickerFragment();
					timePicker.setOnDateTimeSelectListener((DateTimePickerFragment.DateTimeSelectListener) this);
				}
				timePicker.show(getSupportFragmentManager(), "end_time");
				break;
			case R.id.iv_add_support:
				// A tier can be added only after a target amount is entered and checkAmount
				// accepts it.
				if (TextUtils.isEmpty(etTargetBalance.getText().toString())) {
					ToastUtils.showToast("请先填写目标金额");
					break;
				}
				if (supportListManager.checkAmount(new BigDecimal(etTargetBalance.getText().toString().trim()))) {
					// 添加条目
					ToastUtils.showToast("提交");
					supportListManager.addItem(supportIndex + "");
					supportIndex++;
				}
				break;
			case R.id.iv_add_image:
				openImagePicker(PictureConfig.CHOOSE_REQUEST, false);
				break;
			case R.id.iv_pic:
				openImagePicker(richImageRequestCode, true);
				break;
		}
	}

	@Override
	public void onDateTimeSelected(String dateTime, String tag) {
		if ("start_time".equals(tag)) {
			startTime.setText(dateTime);

		} else if ("end_time".equals(tag)) {
			endTime.setText(dateTime);
		}
	}

}
