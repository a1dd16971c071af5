/*
 * A composite that pairs a read-only Spinner with a Scale and keeps their selections equal. It
 * registers itself as the selection listener on both. When either widget fires, it copies that
 * widget's value to the other and then forwards the same event to its own registered listeners.
 * Range setters apply to both widgets, but digits apply only to the spinner, so the scale always
 * holds the raw integer.
 */
package com.galtazo.lib.swt.ui.composite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Spinner;

/**
 * spinner and scale selection sync
 *
 */
public class SpinnerAndScale extends Composite implements SelectionListener{
Spinner spinner;
Scale scale;

/**
 * Listeners are called in the order they were added; adding the same one twice makes it run twice
 * per event.
 */
List selectionLisners=new ArrayList();


public SpinnerAndScale(Composite parent, int style) {
	super(parent, style);
	setLayout(new GridLayout(2,false));
	this.spinner=new Spinner(this, SWT.READ_ONLY);
	this.scale=new Scale(this,SWT.NULL);
	scale.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	spinner.addSelectionListener(this);
	scale.addSelectionListener(this);
}


public void setMaximum(int max){
	spinner.setMaximum(max);
	scale.setMaximum(max);
}
public void setMinimum(int min){
	spinner.setMinimum(min);
	scale.setMinimum(min);
}
public void setDigits(int digit){
	spinner.setDigits(digit);
}

/**
 * SWT's setSelection does not raise selection events, so programmatic changes are not forwarded to
 * listeners.
 */
public void setSelection(int selection){
	spinner.setSelection(selection);
	scale.setSelection(selection);
}

public int getSelection() {
	return spinner.getSelection();
}


/**
 * Divides by ten to the power of the spinner's digits, e.g. digits 2 and selection 1234 give
 * 12.34.
 */
public double getDigitedSelection(){
	int base=1;
	
	for(int i=0;i<spinner.getDigits();i++){
		base*=10;
	}
	return (double)getSelection()/base;
}

public void widgetDefaultSelected(SelectionEvent e) {
	//nothing
}


/**
 * Mirroring with setSelection fires no new event, so the two widgets cannot bounce updates back
 * and forth. Forwarded events keep the inner widget as their source, not this composite.
 */
public void widgetSelected(SelectionEvent e) {
	if(e.getSource()==scale){
		spinner.setSelection(scale.getSelection());
	}
	if(e.getSource()==spinner){
		scale.setSelection(spinner.getSelection());
	}
	
	//pass events
	Iterator iter=selectionLisners.iterator();
	while(iter.hasNext()){
		SelectionListener selectionListener=(SelectionListener)iter.next();
		selectionListener.widgetSelected(e);
	}
}


public void addSelectionListener(SelectionListener selectionListener){
	selectionLisners.add(selectionListener);
}


public Scale getScale() {
	return scale;
}


public void setScale(Scale scale) {
	this.scale = scale;
}


public Spinner getSpinner() {
	return spinner;
}


public void setSpinner(Spinner spinner) {
	this.spinner = spinner;
}

}
