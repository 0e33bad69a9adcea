/*
 * Shows the help and about screen: three link views share one click listener, and the app's
 * version name from the package manager is shown as text. Each link's target comes from its view
 * tag, which the listener turns into either a mail intent or a browser intent.
 */
package eu.zalvania.almedalenjustnu.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import eu.zalvania.almedalenjustnu.databinding.FragmentHelpAboutBinding;

public class HelpAboutFragment extends Fragment {
    private FragmentHelpAboutBinding binding;
    public HelpAboutFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHelpAboutBinding.inflate(inflater, container, false);
        binding.linkTeknomedia.setOnClickListener(onLinkClicked);
        binding.linkGmWww.setOnClickListener(onLinkClicked);
        binding.linkGmMail.setOnClickListener(onLinkClicked);
        bindVersionInfo();
        return binding.getRoot();
    }

    /**
     * If the package lookup fails for any reason, the version stays empty and the label reads just
     * "Version: ".
     */
    private void bindVersionInfo(){
        String version = "";
        try
        {
            String packageName = getActivity().getPackageName();
            version = getActivity().getPackageManager().getPackageInfo(packageName, 0).versionName;
        }
        catch(Exception ignored){ /* safe to ignore */ }

        binding.currentVersion.setText("Version: " + version);
    }

    private View.OnClickListener onLinkClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Views without a tag do nothing.
            if(v.getTag() == null)
                return;

            String target = v.getTag().toString();
            // A target containing "@" is treated as a mail address and offered through a chooser
            // with the message/rfc822 type; anything else is opened as a URI with ACTION_VIEW.
            if(target.contains("@"))
            {
                Intent mailIntent = new Intent(Intent.ACTION_SEND);
                mailIntent.setType("message/rfc822");
                mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{target});
                startActivity(Intent.createChooser(mailIntent, null));
            }
            else
            {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(target));
                startActivity(browserIntent);
            }
        }
    };
}
