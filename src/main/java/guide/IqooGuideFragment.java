package guide;

/**
 * One page of the battery-optimisation guide for iQOO devices, whose vendor settings screen the
 * guide's last page opens.
 */
public class IqooGuideFragment extends GuideFragment {

    public static IqooGuideFragment newInstance(int position) {
        return withPosition(new IqooGuideFragment(), position);
    }
}
