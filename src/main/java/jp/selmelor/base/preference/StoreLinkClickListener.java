package jp.selmelor.base.preference;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import jp.selmelor.base.StringIds;
import jp.selmelor.base.data.Keys;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;

final class StoreLinkClickListener implements DialogInterface.OnClickListener {
	
	final PreferenceController owner;
	
	StoreLinkClickListener (PreferenceController owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			Uri uri = Uri.parse((PackageVariants.isVariantTwo() ? Keys.amazonStoreUrlPrefix + PrefKeys.modulePackageAmazon : Keys.storeUrlPrefix + PrefKeys.modulePackage));
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.context.startActivity(i);
		} catch (Exception e) {
			Toast.makeText(owner.context, PackageVariants.isVariantTwo() ? StringIds.toast_store_not_found_amazon : StringIds.toast_store_not_found, Toast.LENGTH_LONG).show();
		}
	}

}
