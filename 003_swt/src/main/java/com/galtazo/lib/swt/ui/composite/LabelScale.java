/*
 * A composite that lays out a Label and a Scale side by side in a two-column grid. The label shows
 * the header text, the scale's current selection and the footer text. It is rebuilt on every user
 * change to the scale and whenever the header or footer is set.
 */
package com.galtazo.lib.swt.ui.composite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Scale;

/**
 * combination of Label and Scale. the label shows header text, scale selection and footer text.
 *
 */
public class LabelScale extends Composite{
	protected String headerText="";
	public String getFooterText() {
		return footerText;
	}
	/**
	 * Setting the footer refreshes the label at once, so the visible text never lags the stored
	 * value.
	 */
	public void setFooterText(String footerText) {
		this.footerText = footerText;
		updateLabel();
	}
	protected String footerText=""; 
	
	public String getHeaderText() {
		return headerText;
	}
	public void setHeaderText(String headerText) {
		this.headerText = headerText;
		updateLabel();
	}
	public Scale getScale() {
		return scale;
	}
	public void setScale(Scale scale) {
		this.scale = scale;
	}

	protected Label label;
protected Scale scale;

/**
 * The arguments must be GridData because the constructor gives this composite a GridLayout.
 */
public void setLayoutData(GridData labelData,GridData scaleData){
	label.setLayoutData(labelData);
	scale.setLayoutData(scaleData);
}
	
	/**
	 * base positions this composite within its parent, and the other two arguments position its
	 * children.
	 */
	public void setLayoutData(GridData base,GridData labelData,GridData scaleData){
		this.setLayoutData(base);
		label.setLayoutData(labelData);
		scale.setLayoutData(scaleData);
	}
	
	/**
	 * Selection is set after min and max, so it is clamped to the final range. updateLabel runs at
	 * the end because the listener only reacts to later selection events.
	 */
	public LabelScale(Composite parent, int style,int min,int selection,int max) {
		super(parent, style);
		setLayout(new GridLayout(2, false));
		label =new Label(this, SWT.NULL);
		this.scale =new Scale(this, SWT.NULL);
		scale.setMinimum(min);
		scale.setMaximum(max);
		scale.setSelection(selection);
		scale.addSelectionListener(new SelectionListener(){

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				label.setText(toLabel());
			}});
		
		updateLabel();
		
	}

	
	public void updateLabel(){
		label.setText(toLabel());
	}
	/**
	 * Concatenates the three parts, e.g. header "Size: ", selection 5 and footer " px" give "Size:
	 * 5 px".
	 */
	public String toLabel(){
		return headerText+scale.getSelection()+footerText;
	}
	public Label getLabel() {
		return label;
	}
}
