// Stand-in for the app's backend, which cannot be had here. It answers the app's form POSTs with
// JSON shaped as the app's beans, computed from a data file for the vendorBasicInfoId sent.
// Node.js, no packages: node stubs/server.js [port] [data.json]
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');

const port = Number(process.argv[2] || 8080);
const data = JSON.parse(fs.readFileSync(process.argv[3] || path.join(__dirname, 'data.json'), 'utf8'));

// The wrapper field of each income type, 1 to 6, and the field of its sum in income/getIncome.
const INCOME = [null,
  ['vendorBasicInfoIncomes', 'vendorBasicInfoIncomeSum'],
  ['vendorYlappIncomes', 'vendorYlappIncomeSum'],
  ['vendorYlappCallcenterIncomes', 'vendorYlappCallcenterIncomeSum'],
  ['vendorCompanyDevelopIncomes', 'vendorCompanyDevelopIncomeSum'],
  ['vendorSchoolDevelopIncomes', 'vendorSchoolDevelopIncomeSum'],
  ['vendorGovernmentDevelopIncomes', 'vendorGovernmentDevelopIncomeSum']];

// The vendor's rows of a table, narrowed by the fields given; a name matches any field named *name.
function rows(table, f, keys) {
  return (data[table] || []).filter(row => row.vendorBasicInfoId === f.vendorBasicInfoId
    && keys.every(k => String(row[k]) === f[k])
    && (!f.name || Object.keys(row).some(k => /name$/i.test(k) && String(row[k]).includes(f.name))));
}

function page(list, f) {
  const size = Number(f.size) || 10;
  const start = ((Number(f.page) || 1) - 1) * size;
  return { items: list.slice(start, start + size) };
}

const routes = {
  'login': f => {
    const account = (data.accounts || []).find(a => a.loginName === f.loginName);
    if (!f.loginName || !f.password) return { isSuccess: 'false', message: '请输入账号和密码' };
    if (!account || account.password !== f.password) return { isSuccess: 'false', message: '账号或密码错误' };
    return { isSuccess: 'true', vendorLoginInfo: account.vendorLoginInfo };
  },
  'member/getMemberList': f => page(rows('members', f, ['type']), f),
  'vendorRecruitInfo/recruitIngList': f => ({ vendorReportInfoModelsOn: page(rows('recruitIng', f, []), f) }),
  'vendorRecruitInfo/recruitList': f => page(rows('recruit', f, []), f),
  'income/getIncome': f => {
    if (!(data.accounts || []).some(a => a.vendorLoginInfo.vendorBasicInfoId === f.vendorBasicInfoId)) return {};
    const answer = {};
    let sum = 0;
    for (let type = 1; type < INCOME.length; type++) {
      const total = rows('incomes', Object.assign({}, f, { type: String(type) }), ['type'])
        .reduce((s, row) => s + Number(row.income), 0);
      answer[INCOME[type][1]] = total.toFixed(2);
      sum += total;
    }
    answer.sum = sum.toFixed(2);
    return answer;
  },
  'income/getIncomeList': f => INCOME[f.type] ? { [INCOME[f.type][0]]: page(rows('incomes', f, ['type']), f) } : null,
  'vendorRecruitInfo/deliverList': f => ({ items: rows('delivers', f, ['recruitInfoId']) }),
  'vendorRecruitInfo/returnHistory': f => ({ items: rows('returnHistory', f, ['recruitInfoId']) }),
  'member/getMemberDetail': f => {
    const detail = rows('memberDetails', f, ['resourceId'])[0];
    return detail ? { report: detail.report, resourceList: detail.resourceList } : {};
  },
};

http.createServer((req, res) => {
  let body = '';
  req.on('data', chunk => body += chunk);
  req.on('end', () => {
    const route = req.url.split('?')[0].replace(/\/+/g, '/').replace(/^\//, '');
    const fields = Object.fromEntries(new URLSearchParams(body));
    const answer = req.method === 'POST' && routes[route] ? routes[route](fields) : null;
    if (answer === null) {
      res.writeHead(404, { 'Content-Type': 'text/plain' });
      res.end('not found');
      return;
    }
    res.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
    res.end(JSON.stringify(answer));
  });
}).listen(port, '127.0.0.1', () => console.log('backend stand-in on http://127.0.0.1:' + port + '/'));
