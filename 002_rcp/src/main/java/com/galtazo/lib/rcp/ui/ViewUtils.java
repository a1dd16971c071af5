/*
 * Finds, shows and executes against workbench parts through the active window's active page.
 * Because that window is null off the UI thread, syncShowView moves showView onto the UI thread.
 * The syncExec and asyncExec helpers reach the UI thread through a view's shell display.
 */
package com.galtazo.lib.rcp.ui;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

public class ViewUtils {
	public static String getCurrentActiveId() {
		String id=null;
		// Any failure along the chain, such as no active window, page or part, leaves id null.
		try{
		id = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getId();
		}catch(Exception e){
			
		}
		return id;
	}

	public static IViewPart findView(String id) {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(id);
	}

	public static IViewPart showView(String id) throws PartInitException {
		// The workbench returns no active window to callers that are not on the UI thread, so this
		// fails early instead of throwing NullPointerException.
		if(PlatformUI.getWorkbench().getActiveWorkbenchWindow()==null){
			//because other thread cant access direct
			throw new PartInitException("maybe have should call syncShowView in thread");
		}
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(id);
	}
	
	public static void syncShowView(String id){
		// Blocks the caller until ShowView has run on the UI thread. Any PartInitException is only
		// printed there.
		PlatformUI.getWorkbench().getDisplay().syncExec(new ShowView(id));//view should execute on uithread
		
	}
	
	/**
	 * Used only as a Runnable; the thread itself is never started.
	 */
	public static class ShowView extends Thread{
		private String id;
		public ShowView(String id) {
			
			this.id=id;
		}
		@Override
		public void run() {
			try {
				ViewUtils.showView(id);
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}
	}

	public static IEditorPart getActiveEditor() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
	}

	public static Display getDisplay(ViewPart view) {
		return view.getSite().getShell().getDisplay();
	}
	public static void syncExec(ViewPart view,Runnable runnable){
		getDisplay(view).syncExec(runnable);
	}
	public static void asyncExec(ViewPart view,Runnable runnable){
		// Returns at once; the runnable runs later on the view's UI thread.
		getDisplay(view).asyncExec(runnable);
	}
}
