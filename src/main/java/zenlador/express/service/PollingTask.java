package zenlador.express.service;

class PollingTask implements Runnable {
    private final LocationService service;

    PollingTask(LocationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The loop sleeps before each report, so the first report comes one interval after start.
        // An interrupt ends the sleep early but not the loop.
        while (service.running) {
            try {
                Thread.sleep(LocationService.interval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            service.reportLocation();
        }
    }
}
