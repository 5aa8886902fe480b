/*
 * On every model event, checks whether the configured directory differs from the last one scanned.
 * If it does, it records the new directory, stops the scanner, empties the results and starts the
 * scanner again with fresh arguments. The whole check runs under ScanService's shared lock, so
 * concurrent events see one consistent last-scanned value. Failures are logged with the directory
 * path and are not rethrown.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.model.event.ModelEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class ScanServiceListener implements ViewEventListener {

    final ScanService service;
    ScanServiceListener(final ScanService service) {
        this.service = service;
    }

    @Override
    public void fire(final ModelEvent event) {
        synchronized (ScanService.getLock()) {
            try {
                // When the directory is the same as the last one scanned, the event does nothing.
                if (!ScanService.getLastScanned(service).equals(ScanService.getDirectory(service).getFile())) {
                    ScanService.setLastScanned(service, ScanService.getDirectory(service).getFile());
                    ScanService.getScanner(service).stop();
                    ScanService.getResults(service).setItems(Collections.emptyList());
                    ScanService.getScanner(service).init(createScanArgs());
                }
            } catch (final Exception e) {
                ScanService.getLogger().error(
                        "Error restarting scanner service with Directory: "
                                + ScanService.getDirectory(service).getFile().getAbsolutePath(), e);
            }
        }
    }

    /**
     * The raw map holds the directory's absolute path and the ScanAboveDate setting, which is
     * false when it is not set.
     */
    private Map createScanArgs() {
        final Map argsMap = new HashMap<>();
        argsMap.put("dirToScan", ScanService.getDirectory(service).getFile().getAbsolutePath());
        argsMap.put("ScanAboveDate", ScanService.getSettings(service).getBoolean("ScanAboveDate",
                false));
        return argsMap;
    }
}
