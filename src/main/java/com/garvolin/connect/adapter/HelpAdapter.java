/*
 * Supplies an expandable list of question groups. Each QuestionList is a group headed by its type,
 * and its content2 entries are the group's children, each shown by its question text. Ids are
 * plain positions and hasStableIds returns false, so ids shift whenever the list is edited.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.network.bean.QuestionList;

import java.util.List;

public class HelpAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<QuestionList> questionLists;
    private ExpandableListView expandableListView;

    public HelpAdapter(Context context, List<QuestionList> questionLists, ExpandableListView expandableListView) {
        this.context = context;
        this.questionLists = questionLists;
        this.expandableListView = expandableListView;
    }

    public List<QuestionList> getQuestionLists() {
        return questionLists;
    }

    @Override
    public int getGroupCount() {
        return questionLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // content2 must be non-null for every group, because its size is read directly.
        return questionLists.get(groupPosition).content2.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return questionLists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return questionLists.get(groupPosition).content2.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position serves as the id, which is consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters from the XML root are not
            // applied. The view is then reused when it comes back as convertView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question_group, null);
        }
        TextView tvGroup = convertView.findViewById(R.id.tvGroup);
        // The typeface is set on every call, including for reused views.
        tvGroup.setTypeface(MyApplication.semiBoldPro);
        tvGroup.setText(questionLists.get(groupPosition).type);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question_child, null);
        }

        TextView tvTitle = convertView.findViewById(R.id.tvTitle);
        // The child text comes from the nested list at the same indexes getChild uses.
        tvTitle.setText(questionLists.get(groupPosition).content2.get(childPosition).question);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events from the list view.
        return true;
    }
}
