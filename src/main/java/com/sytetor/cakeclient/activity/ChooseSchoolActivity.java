/*
 * Lets the user choose a school from a searchable list or a grouped expandable list. initData
 * checks the stored school: if its id is non-empty, it shows the school's region name in
 * emptyText, reveals oldLayout and sets schoolState to 1; otherwise it sets 0 and hides the back
 * button. The grouped list takes its data from SchoolModel, and checkVersion is then called with a
 * listener bound to this activity. Typing in the search box and tapping either list are handled by
 * listener objects built the same way.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.SchoolAdapter;
import com.sytetor.cakeclient.adapter.SchoolExpandableAdapter;
import com.sytetor.cakeclient.customview.ClearEditText;
import com.sytetor.cakeclient.customview.CustomExpandableListView;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.model.SchoolModel;

import java.util.List;

public class ChooseSchoolActivity extends TitleBarActivity{

    SchoolModel schoolModel;
    SchoolAdapter schoolAdapter;
    SchoolExpandableAdapter groupAdapter;
    ListView schoolListView;
    CustomExpandableListView groupListView;
    ClearEditText searchEdit;
    ImageView emptyImage;
    private TextView emptyText;
    LinearLayout oldLayout;
    LinearLayout tipsLayout;
    /**
     * 1 when a school was already stored at startup, 0 otherwise.
     */
    int schoolState = 0;
    
    @Override
    void setLayout() {
        setContentView(R.layout.activity_school);
    }

    @Override 
    void bindViews() {
        searchEdit = (ClearEditText) findViewById(R.id.editSchool);
        schoolListView = (ListView) findViewById(R.id.listSchool);
        emptyImage = (ImageView) findViewById(R.id.imageShool);
        emptyText = (TextView) findViewById(R.id.textSchool);
        oldLayout = (LinearLayout)findViewById(R.id.linearOld);
        tipsLayout = (LinearLayout)findViewById(R.id.linearTips);
        groupListView = (CustomExpandableListView)findViewById(R.id.listGroupSchool);
    }

    @Override
    void bindListeners() {
    	schoolListView.setOnItemClickListener(new SchoolItemClickListener(this));

        groupListView.setOnChildClickListener(new SchoolChildClickListener(this));
        searchEdit.addTextChangedListener(new SchoolSearchWatcher(this));
    }

    /**
     * Shows the result list when schoolData has entries, and the empty image when it is null or
     * empty.
     */
    void updateSchoolList(List<School> schoolData) {
        if(schoolData != null && !schoolData.isEmpty()){
        	emptyImage.setVisibility(View.GONE);
        	schoolListView.setVisibility(View.VISIBLE);
        }else{
        	emptyImage.setVisibility(View.VISIBLE);
        	schoolListView.setVisibility(View.GONE);
        }
    }

    @Override
    void initData() {
        School school = this.app.getSchool();
        if(school != null && !"".equals(school.getId())){
            oldLayout.setVisibility(View.VISIBLE);
            emptyText.setText(""+school.getRegion_name());
            schoolState=1;
        }else{
            schoolState=0;
            oldLayout.setVisibility(View.GONE);
            setBackVisibility(View.GONE);
        }
        setTitleText("选择学校");
        // The model and the flat adapter are created only once, but the grouped adapter is rebuilt
        // on every initData call from the model's current group and child data.
        if(schoolModel == null){
            schoolModel = new SchoolModel(this);
        }
        if(schoolAdapter == null){
            schoolAdapter = new SchoolAdapter(this);
            schoolListView.setAdapter(schoolAdapter);
        }
        groupListView.setHeaderView(getLayoutInflater().inflate(R.layout.school_group_title, groupListView, false));
        groupAdapter = new SchoolExpandableAdapter(context, groupListView, schoolModel.getGroupData(), schoolModel.getChildData());
        groupListView.setAdapter(groupAdapter);
        schoolModel.checkVersion(new SchoolListListener(this));
    }
    
}
