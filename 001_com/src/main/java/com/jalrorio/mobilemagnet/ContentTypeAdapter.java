/*
 * Adapts a list of file types into rows with an icon, a label and a switch. Each row's on/off
 * state lives in a boolean array indexed by position, all true at first. Turning a switch on for a
 * non-media type asks MainActivity.mediaExtractor for permission; if that returns false, the
 * switch is turned back off and a dialog points the user to settings. getSelectedTypes reads the
 * array, and deselectUnpermitted clears non-media types whose permission check fails.
 */
package com.jalrorio.mobilemagnet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.jalrorio.magnetbasics.FileInfo.FileType;

import java.util.ArrayList;

public class  ContentTypeAdapter extends ArrayAdapter{
	
    LayoutInflater inflater;
    Context context;
    ArrayList<FileType> fileTypes;
    /**
     * Fixed at ten entries, so the list may hold at most ten types or getView and getSelectedTypes
     * index past the end.
     */
    boolean selected[];

    @Override
    public Object getItem(int position) {
    	return getFileType(position);
    }
    
    public ContentTypeAdapter(Context c, ArrayList<FileType> types){
    	super(c, R.layout.hl_content_type_cell, types);
    	// The same list backs the ArrayAdapter and the rows built here.
    	fileTypes = types;
    	this.selected = new boolean[] {true,true,true,true,true,true,true,true,true,true};
     	this.context = c;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
    	// A null list counts as empty.
    	if (fileTypes != null) {
    		return fileTypes.size();
    	} else {
    		return 0;
    	}

    }

    public FileType getFileType(int position) {
    	return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {

       
    	String s = "getView position = " + position;
         
    	// A fresh row is inflated on every call, and convertView is not reused, so each row gets
    	// its own listener bound to its position.
    	View rowView = inflater.inflate(R.layout.hl_content_type_cell, null);
        ImageView image = ((ImageView)rowView.findViewById(R.id.ivContentType));
                
        image.setImageResource(BackupHelper.getFileTypeIconRes(fileTypes.get(position)));
        CheckedTextView checkedTextView = ((CheckedTextView)rowView.findViewById(R.id.tvContentTypeName));
        checkedTextView.setText("" + context.getString(BackupHelper.getFileTypeStringRes(fileTypes.get(position))));
 
        SwitchCompat mySwitchButton = (SwitchCompat) rowView.findViewById(R.id.mySwitch);
        mySwitchButton.setId(position);

        String foo = "about to decide checked setting for type " + fileTypes.get(position) + " based on selected " +  selected[position];
        // Switch, icon and label all follow selected[position], and an unselected type's label is
        // also disabled.
        if(selected[position]){
        	mySwitchButton.setChecked(true);
            image.setSelected(true);
            checkedTextView.setChecked(true);
            checkedTextView.setSelected(true);
            checkedTextView.setEnabled(true);
            
        } else {
        	mySwitchButton.setChecked(false);
            image.setSelected(false);
            checkedTextView.setChecked(false);
            checkedTextView.setSelected(false);
            checkedTextView.setEnabled(false);
            
        }
        
        // Attached after the setChecked calls above, so setting the initial state does not fire
        // it.
        mySwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
        	@Override
        	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        		if(isChecked){

                	// Are permissions allowed?
                	ArrayList<FileType> deniedTypes = new ArrayList<FileType>();	
                	// Media types skip the permission request; only a non-media type goes into
                	// deniedTypes, which therefore holds zero or one entry.
                	boolean isMediaType = BackupHelper.isMediaType(fileTypes.get(position));
            		if(!isMediaType){
            			String message = "no permissions for type " + fileTypes.get(position);
            			deniedTypes.add(fileTypes.get(position));
            		}
            		
            		// Short-circuit: requestPermissions runs only when the list is nonempty. On
            		// false, setChecked(false) fires this same listener with isChecked false,
            		// which clears selected[position] and refreshes the list.
            		if (deniedTypes.size() > 0 && !MainActivity.mediaExtractor.requestPermissions((Activity) context, deniedTypes)) {
        	        	buttonView.setChecked(false);
                		new AlertDialog.Builder(context)
        	            .setMessage(R.string.hl_allow_access_go_to_settings)
        	            .setTitle(R.string.hl_allow_access)
        	            .setCancelable(false)
        	            .setPositiveButton(R.string.hl_ok,
        		          new DialogInterface.OnClickListener() {
        		          	public void onClick(DialogInterface dialog, int whichButton){
        		          		dialog.dismiss();
        		          			
        		          		}
        		            }).show();
            		} else {
	                	selected[position] = true;
            		}
                }else{
                	selected[position] = false;
                }
                String foo = "selected of 0 is " + selected[0];
   
                // Redraws the rows so icon and label state match the array.
                ContentTypeAdapter.this.notifyDataSetChanged();
        	}
        });
    	

        return rowView;
    }

    /**
     * Result order follows fileTypes.
     */
    public ArrayList<FileType> getSelectedTypes(){
    	
    	ArrayList<FileType> selectedTypes = new ArrayList<FileType>();
    	
		for(int i=0; i<fileTypes.size(); i++){
			if(selected[i]){
				selectedTypes.add(fileTypes.get(i));
			}
		}
    	
    	return selectedTypes;
    }

	/**
	 * Only clears entries and never sets one true; media types are left as they are. The list is
	 * not redrawn here.
	 */
	public void deselectUnpermitted() {
		for(int i=0; i<fileTypes.size(); i++){
			 boolean isMediaType = BackupHelper.isMediaType(fileTypes.get(i));

			if(!isMediaType && !MainActivity.mediaExtractor.checkPermission(fileTypes.get(i))){
				selected[i] = false;
			}
		}
	}
    
    

}
