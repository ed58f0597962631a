/*
 * Collects a birthday entry's name, gender, relation, date, reminder and avatar, and sends it
 * through BirthEditModel. The intent action read in initData decides whether the form starts blank
 * ("1") or is filled from a Birthday extra ("2"). The same action later decides whether
 * validateAndSave creates or changes the entry. The date, relation and reminder popups are built
 * on each tap, each with a listener that holds this activity. The avatar goes from ImageChooser
 * through camera or gallery, then cropping in onActivityResult, ending as a local path in picPath.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.customview.CircularImage;
import com.sytetor.cakeclient.customview.ImageChooser;
import com.sytetor.cakeclient.dialog.BirthPickerPopup;
import com.sytetor.cakeclient.dialog.MentionPopup;
import com.sytetor.cakeclient.dialog.RelativePickerPopup;
import com.sytetor.cakeclient.entity.Birthday;
import com.sytetor.cakeclient.model.BirthEditModel;
import com.sytetor.cakeclient.utils.AppUtils;

import java.io.File;

@ContentView(R.layout.activity_birth_edit)
public class BirthEditActivity extends TitleBarActivity {
	
	@ViewInject(R.id.imageHead)private CircularImage headImage;
	@ViewInject(R.id.editName)private EditText nameEdit;
	@ViewInject(R.id.textRelative)TextView relativeText;
	@ViewInject(R.id.textBirth)TextView birthText;
	@ViewInject(R.id.linearRelative)private LinearLayout relativeRow;
	
	@ViewInject(R.id.radioGroupSex)private RadioGroup sexGroup;
	@ViewInject(R.id.radioBoy)private RadioButton boyRadio;
	@ViewInject(R.id.radioGirl)private RadioButton girlRadio;
	
	//操作类型，1新建，2编辑
	private String action;
	private BirthEditModel model;
	private ImageChooser imagePicker;
	/**
	 * Only set when action is "2" and null for new entries, which setDefaultHead checks and
	 * validateAndSave relies on before calling getId().
	 */
	private Birthday birthday;
	
	String gender;//性别，1男，2女
	String[] relationType;//0:关系名称 1:关系id
	/**
	 * Local path of the cropped avatar; an empty string means no new picture was chosen.
	 */
	String picPath;
	/**
	 * Solar date string; it stays empty on a new entry until the picker sets it, and
	 * validateAndSave refuses to save while it is empty.
	 */
	String birth;
	/**
	 * Per the comment in the create branch, "1" is solar and "2" is lunar; it is passed to the
	 * picker and to the save call.
	 */
	String additionType;
	/**
	 * Saving is refused while this is empty.
	 */
	String remind;
	
	BirthPickerPopup birthPopup;
	RelativePickerPopup relativePopup;
	MentionPopup settingPopup;
	
	@Override
	void initData() {
		//设置标题
		setTitleText("填写生日信息");
		
		// Callers set the action to "1" for a new entry or "2" for editing, as BirthNoticeActivity
		// does.
		Intent intent=getIntent();
		// Starting from "" lets setDefaultHead and validateAndSave treat the avatar as unchanged
		// until a crop result arrives.
		picPath="";
		action=intent.getAction();
		if("2".equals(action)){
			//编辑
			birthday=(Birthday) intent.getSerializableExtra("birthday");
			birth=birthday.getBirth_solar();
			additionType=birthday.getAddition_type();
			// Only the label switches between solar and lunar text; birth keeps the solar value in
			// both cases.
			if("1".equals(additionType)){
				birthText.setText(""+birthday.getBirth_solar());
			}else{
				birthText.setText(""+birthday.getBirth_lunar());
			}
			relationType=new String[2];
			nameEdit.setText(""+birthday.getName());
			relationType[0]=birthday.getType();
			relationType[1]= birthday.getType_id();
			relativeText.setText(""+relationType[0]);
			remind=birthday.getRemind();
			gender=birthday.getGendar();//性别，1男，2女
			// Any gender value other than "1" checks the girl button and shows the girl
			// placeholder.
			if("1".equals(gender)){//1:男
				boyRadio.setChecked(true);
				headImage.setImageResource(R.drawable.ic_profile_boy);
			}else{
				girlRadio.setChecked(true);
				headImage.setImageResource(R.drawable.ic_profile_girl);
			}
			// A remote picture replaces the placeholder only when it is non-empty, and only for
			// gender "1" or "2", each with its own display options.
			if(birthday.getPic()!=null&&!"".equals(birthday.getPic())){
				if("1".equals(gender)){//1:男
					AppUtils.getImageLoader().displayImage(birthday.getPic(),headImage, AppUtils.getBoyHeadOptions());
				}else if("2".equals(gender)){
					AppUtils.getImageLoader().displayImage(birthday.getPic(),headImage, AppUtils.getGirlHeadOptions());
				}
			}
		}else {
			//新建
			additionType="2";//1:阳历; 2:阴历
			birth="";
			remind="";
			// New entries default to boy, so gender is never null on this path.
			gender="1";
			boyRadio.setChecked(true);
		}
		
		
		//头像选择器
		imagePicker=new ImageChooser(this);
		
		//数据访问
		model=new BirthEditModel(this);
	}
	
	
	@OnClick({R.id.frameHead,R.id.linearBirth,R.id.linearRelative,R.id.linearSetting,R.id.buttonSave})
	void onOptionClick(View view){
		switch (view.getId()) {
		//头像
		case R.id.frameHead:
			AppUtils.hideKeyboard(this);
			imagePicker.showChooseDialogAt(view);
			break;
		//生日
		case R.id.linearBirth:
			// The picker is seeded with the current additionType and birth, so it starts from the
			// values already chosen.
			birthPopup=new BirthPickerPopup(this, new BirthPickerConfirmListener(this));
			birthPopup.initWheelData(additionType, birth);
			birthPopup.showAtLocation(view, Gravity.BOTTOM,0, 0);
			break;
		//与您关系
		case R.id.linearRelative:	
			relativePopup=new RelativePickerPopup(this, new RelationPickedListener(this));
			relativePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			break;
		//提醒
		case R.id.linearSetting:
			// The current remind string is handed in so the popup starts from the existing
			// reminder choice.
			settingPopup=new MentionPopup(this,remind,new ChosenItemsConfirmListener(this));
			settingPopup.update();
			settingPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			break;
		
		case R.id.buttonSave:
			//先验证，再上传信息
			validateAndSave();			
			break;
		}	
	}
	
	/**
	 * Checks run in a fixed order (name, birth, relation, remind, gender) and only the first
	 * failure is shown; for example, the name "A" has length 1 and gets the name message. Only the
	 * lower name length of 2 is checked here.
	 */
	private void validateAndSave(){
		String name=nameEdit.getText().toString().trim();
		File file;
		if(!"".equals(name)&&name.length()>=2){
			if(birth!=null&&!"".equals(birth)){
				if(relationType!=null&&!"".equals(relationType)){
					if(remind!=null&&!"".equals(remind)){
						if(gender==null){
							AppUtils.showToast("请选择性别");
						}else{
							// With no cropped picture, a null File is passed to the model.
							if(picPath!=null&&!"".equals(picPath)){
								file=new File(picPath);
							}else{
								file=null;
							}
							
							// The relation id in relationType[1] is sent, not the display name in
							// relationType[0].
							if("1".equals(action)){
								model.createBirth(name, gender, birth, additionType, relationType[1], remind, file);
							}else if("2".equals(action)){
								model.changeBirth(birthday.getId(), name, gender, birth, additionType, relationType[1], remind, file);
							}
						}
					}else{
						AppUtils.showToast("请设置提醒");
					}
				}else{
					AppUtils.showToast("请选择与您的关系");
				}
			}else{
				AppUtils.showToast("请选择生日");
			}
		}else{
			AppUtils.showToast("请输入2-10位的名字");
		}
	}
	
	@Override
	void bindListeners() {
		// 绑定监听
		sexGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));
	}
	
	/**
	 * Applies resId only when nothing was cropped and the entry is new or has an empty pic; an
	 * edited entry whose pic is null keeps its current image, since "".equals(null) is false.
	 */
	void setDefaultHead(int resId){
		
		if("".equals(picPath)&&(birthday==null||(birthday!=null&&"".equals(birthday.getPic())))){
			headImage.setImageResource(resId);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request 7 returning result 8 closes this screen; every other result needs RESULT_OK.
		if(7==requestCode&&8==resultCode){
			finish();
		}else if (resultCode==RESULT_OK) { 
            String path = null;
            // The same size is used for width and height, so the crop is square.
            int width=AppUtils.getHeadImageSize();
            switch (requestCode) {
            // 自定义照片
            case 1:
            	// The camera photo's path comes from the chooser and goes straight to cropping.
            	path = imagePicker.getImagePath();
            	imagePicker.startClipActivity(path, width, width); 
            	break;
            // 本地相册
            case 2:
            	// The gallery returns a content Uri, which is turned into a file path by reading
            	// the MediaStore DATA column of the first row.
            	Uri uri=intent.getData();  

            	String[] projection={MediaStore.Images.Media.DATA};
            	Cursor cursor=getContentResolver().query(uri, projection, null, null, null);  
            	int columnIndex=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
            	cursor.moveToFirst();  
            	path=cursor.getString(columnIndex);
            	cursor.close();

            	imagePicker.startClipActivity(path, width, width);  
            	break;
            // 裁剪结果
            case 3:
            	picPath=imagePicker.resolveImageFromIntent(intent);
            	
            	AppUtils.getImageLoader().displayImage("file://"+picPath, headImage);
               	break;
            default :
            	 break;
            }
		}
        // The superclass still receives every result, including the finish case.
        super.onActivityResult(requestCode, resultCode, intent);  
	}
}
