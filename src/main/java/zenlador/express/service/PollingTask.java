package zenlador.express.service;

class PollingTask implements Runnable {
    private final LocationService service;

    PollingTask(LocationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The loop sleeps before each report, so the first report comes one interval after start.
        // An interrupt (the service's destruction) ends the loop without a further report.
        while (service.running) {
            try {
                Thread.sleep(LocationService.interval);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
            service.reportLocation();
        }
    }
}
