/*
 * Pairs one launcher activity's ResolveInfo with a checked flag, so a checkbox's state stays with
 * its app entry through list filtering and sharing.
 */
package com.rentelio.MyAppSharer;

import android.content.pm.ResolveInfo;

class ApkHolder   {
	
	public Boolean isChecked=false;	
	public ResolveInfo resolveInfo;

	public ApkHolder(Boolean b,ResolveInfo r) {
		isChecked=b;
		resolveInfo=r;
		
	}	

	public ResolveInfo getResolveInfo() {
		return resolveInfo;
	}

	public void setResolveInfo(ResolveInfo resolveInfo) {
		this.resolveInfo = resolveInfo;
	}

	public Boolean getIsChecked() {
		return isChecked;
	}

	

	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}
    
	}
